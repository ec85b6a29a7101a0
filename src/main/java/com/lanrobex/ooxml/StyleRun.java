package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StyleRun {
	public PropertyBlock block;
	public PropertyRecord character;
	public ParagraphRecord paragraph;
	public PropertyBlock property;
	public PropertyRecord record;
	public ParagraphFormatRecord getParagraphFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
