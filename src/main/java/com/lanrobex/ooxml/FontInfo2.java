package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontInfo2 {
	public boolean bold;
	public short color;
	public int flags;
	public double fontSize;
	public boolean italic;
	public String name;
	public boolean strikeout;
	public byte underline;
	public void setBold(boolean p0) {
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
	public void setFamily(FontFamily p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public enum FontFamily {
		EDecorative, EModern, ENotSet, ERoman, EScript, ESwiss;
	}
}
