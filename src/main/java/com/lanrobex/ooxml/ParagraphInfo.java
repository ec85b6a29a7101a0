package com.lanrobex.ooxml;

/** A paragraph of a .doc as its character reader gives it: properties, table depth, and whether it ends a cell or a row. */
public class ParagraphInfo {
	public boolean cellEnd;
	public int depth;
	public boolean inTable;
	public DefaultStyle properties;
	public boolean rowEnd;
}
