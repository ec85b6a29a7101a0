package com.lanrobex.ooxml;

/**
 * The parent of a CustomXmlBlockParser: takes the w:customXml around cells of a row it read (a
 * HyperlinkBody).
 */
public interface BlockCustomXmlCallback {
	void accept(HyperlinkBody hyperlink);
}
