package com.lanrobex.ooxml;

/**
 * The text of a table shape with position-keyed lists of cell, row, paragraph and span properties,
 * as the table layout reads it.
 */
public interface BorderStyle extends TextSource {
	int getBorderFlags(int p0, int p1);
	CellProperties3 getChild(int p0, PropertyKind p1);
	int getChildCount(int p0, PropertyKind p1);
	int getChildIndex(int p0, PropertyKind p1);
	CharSequence getText(int p0, int p1);
}
