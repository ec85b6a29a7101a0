package com.lanrobex.ooxml;

/** A font of a workbook with its index, as formats and rich text runs refer to it. */
public class FontBuilder {
	public CellFont font;
	public short index;

	FontBuilder(CellFont font, short index) {
		this.font = font;
		this.index = index;
	}

	public void setColorIndex(short color) {
		font.record.setColorPaletteIndex(color);
	}

	/** The height in twips. */
	public void setFontHeight(short height) {
		font.record.setFontHeight(height);
	}

	public void setFontName(String name) {
		font.record.setFontName(name);
	}

	public void setItalic(boolean italic) {
		font.record.setItalic(italic);
	}

	public void setStrikeout(boolean strikeout) {
		font.record.setStrikeout(strikeout);
	}

	public void setUnderline(byte underline) {
		font.record.setUnderline(underline);
	}

	/** 400 normal, 700 bold. */
	public void setWeight(short weight) {
		font.record.setBoldWeight(weight);
	}
}
