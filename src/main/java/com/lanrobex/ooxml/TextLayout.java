package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextLayout extends ParagraphLayout {
	public java.util.List<Object> entries;
}
