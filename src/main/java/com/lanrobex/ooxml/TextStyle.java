package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextStyle extends LayoutSettings {
	public int align;
	public int color;
	public int font;
	public int size;
	public int style;
	public boolean isSet() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFrom(CellRangeRecord p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
