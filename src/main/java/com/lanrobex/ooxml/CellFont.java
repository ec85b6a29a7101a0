package com.lanrobex.ooxml;

/** A spreadsheet font record (name, height in twips, weight, style, colour index) as the cell renderers read it. */
public class CellFont {
	public String getFontName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short useDefaultHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isItalic() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte isUnderline() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getWeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isStrikeout() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getColorIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte getUnderline() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getTypeOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
