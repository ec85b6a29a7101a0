package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontBuilder {
	public CellFont font;
	public short index;
	public void setColorIndex(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFontHeight(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFontName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setItalic(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setStrikeout(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setUnderline(byte p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setWeight(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
