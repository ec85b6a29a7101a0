package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Hyphenation extends Element2 {
	public String author;
	public String date;
	public String id;
	public ParagraphProperties4 properties;
}
