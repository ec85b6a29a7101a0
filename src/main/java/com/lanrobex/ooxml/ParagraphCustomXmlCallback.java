package com.lanrobex.ooxml;

/**
 * The parent of a ParagraphCustomXmlParser: takes the inline w:customXml it read (a Paragraph).
 */
public interface ParagraphCustomXmlCallback {
	void accept(Paragraph paragraph);
}
