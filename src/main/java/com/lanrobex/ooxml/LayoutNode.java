package com.lanrobex.ooxml;

/** A node of the Word layout over a range of the text; an edit shifts its range. */
public interface LayoutNode {
	int getEnd();
	int getStart();
	void shift(int charShift);
}
