package com.lanrobex.ooxml;

/**
 * The text of a table shape with position-keyed lists of cell, row, paragraph and span properties,
 * as the table layout reads it.
 */
public interface BorderStyle extends TextSource {
	int getBorderFlags(int op, int flags);
	CellProperties3 getChild(int position, PropertyKind kind);
	int getChildCount(int position, PropertyKind kind);
	int getChildIndex(int position, PropertyKind kind);
	CharSequence getText(int start, int length);
}
