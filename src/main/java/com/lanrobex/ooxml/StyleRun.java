package com.lanrobex.ooxml;

/** One indent level of a text master style: its paragraph format (block, also property) and its character format (character, also record). */
public class StyleRun {
	public PropertyBlock block;
	public PropertyRecord character;
	public ParagraphRecord paragraph;
	public PropertyBlock property;
	public PropertyRecord record;

	public ParagraphFormatRecord getParagraphFormat() {
		return block == null ? null : new ParagraphFormatRecord(block);
	}
}
