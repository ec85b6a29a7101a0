package com.lanrobex.ooxml;

/**
 * A font of an xlsx styles part as read: each attribute given sets its bit in flags (1 size,
 * 4 bold, 8 italic, 0x10 underline, 0x20 strike, 0x40 colour); the others come from a default font.
 */
public class XlsxFont {
	public boolean bold;
	public short color;
	public int flags;
	public double fontSize;
	public boolean italic;
	public String name;
	public boolean strikeout;
	public byte underline;
	public FontFamily family = FontFamily.ENotSet;

	public void setBold(boolean bold) {
		this.bold = bold;
		flags |= 4;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
		flags |= 8;
	}

	public void setStrikeout(boolean strikeout) {
		this.strikeout = strikeout;
		flags |= 0x20;
	}

	public void setUnderline(byte underline) {
		this.underline = underline;
		flags |= 0x10;
	}

	public void setFamily(FontFamily family) {
		this.family = family;
	}

	public enum FontFamily {
		EDecorative, EModern, ENotSet, ERoman, EScript, ESwiss;
	}
}
