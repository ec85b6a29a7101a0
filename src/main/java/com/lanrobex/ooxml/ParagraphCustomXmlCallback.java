package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ParagraphCustomXmlCallback {
	void accept(Paragraph p0);
}
