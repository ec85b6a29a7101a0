package com.lanrobex.ooxml;

import org.apache.poi.hssf.record.FontRecord;

/** A spreadsheet font record (name, height in twips, weight, style, colour index) as the cell renderers read it. */
public class CellFont {
	final FontRecord record;

	/** The font of a new workbook: Arial 10 pt, normal weight, automatic colour. */
	CellFont() {
		this(new FontRecord());
		record.setFontName("Arial");
		record.setFontHeight((short) 200);
		record.setBoldWeight((short) 400);
		record.setColorPaletteIndex((short) 0x7FFF);
	}

	CellFont(FontRecord record) {
		this.record = record;
	}

	public String getFontName() {
		return record.getFontName();
	}

	/** The height in twips, which a font without its own size takes over. */
	public short useDefaultHeight() {
		return record.getFontHeight();
	}

	public boolean isItalic() {
		return record.isItalic();
	}

	public byte isUnderline() {
		return record.getUnderline();
	}

	/** 400 normal, 700 bold. */
	public short getWeight() {
		return record.getBoldWeight();
	}

	public boolean isStrikeout() {
		return record.isStruckout();
	}

	public short getColorIndex() {
		return record.getColorPaletteIndex();
	}

	/** The height in twips. */
	public short getHeight() {
		return record.getFontHeight();
	}

	public short getColor() {
		return record.getColorPaletteIndex();
	}

	public byte getUnderline() {
		return record.getUnderline();
	}

	/** 0 none, 1 superscript, 2 subscript. */
	public short getTypeOffset() {
		return record.getSuperSubScript();
	}
}
