package com.lanrobex.ooxml;

/**
 * An xf of an xlsx styles part as read: font, fill, border and number format ids (-1 when not
 * given), the parent cell style xf, what it applies, and its alignment (vertical 2 is bottom).
 */
public class XfInfo {
	public boolean alignmentSet;
	public boolean applyAlignment;
	public boolean applyBorder;
	public boolean applyFill;
	public boolean applyFont;
	public boolean applyNumberFormat;
	public int borderId = -1;
	public int fillId = -1;
	public int fontId = -1;
	public short horizontal;
	public int numFmtId = -1;
	public boolean quotePrefix;
	public short vertical = 2;
	public boolean wrapText;
	public int xfId = -1;
}
