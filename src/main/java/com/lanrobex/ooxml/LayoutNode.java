package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface LayoutNode {
	int getEnd();
	int getStart();
	void shift(int p0);
}
