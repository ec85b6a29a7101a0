package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class XfInfo {
	public boolean alignmentSet;
	public boolean applyAlignment;
	public boolean applyBorder;
	public boolean applyFill;
	public boolean applyFont;
	public boolean applyNumberFormat;
	public int borderId;
	public int fillId;
	public int fontId;
	public short horizontal;
	public int numFmtId;
	public Object quotePrefix;
	public short vertical;
	public boolean wrapText;
	public int xfId;
}
