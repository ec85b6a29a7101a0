package com.lanrobex.ooxml;

/** A run of paragraph formatting in a PPT text block: {@code count} characters at indent {@code level}. */
public class TextSection {
	public int count;
	public short level;
	public PropertyBlock properties;

	public ParagraphFormatRecord getFormat() {
		return new ParagraphFormatRecord(properties, level);
	}

	public short getIndentLevel() {
		return level;
	}
}
