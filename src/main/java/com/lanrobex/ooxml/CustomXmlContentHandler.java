package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface CustomXmlContentHandler {
	void accept(ParagraphBody p0);
}
