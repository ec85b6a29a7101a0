package com.lanrobex.ooxml;

/**
 * The parent of a CustomXmlPartHandler: takes the block-level w:customXml it read (a
 * ParagraphBody).
 */
public interface CustomXmlContentHandler {
	void accept(ParagraphBody paragraphBody);
}
