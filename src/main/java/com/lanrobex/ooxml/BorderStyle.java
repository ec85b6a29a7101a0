package com.lanrobex.ooxml;

/** Skeleton from its callers (a table text with position-keyed property lists); UNWRITTEN bodies are not written yet. */
public interface BorderStyle extends TextSource {
	int getBorderFlags(int p0, int p1);
	CellProperties3 getChild(int p0, PropertyKind p1);
	int getChildCount(int p0, PropertyKind p1);
	int getChildIndex(int p0, PropertyKind p1);
	CharSequence getText(int p0, int p1);
}
