package com.lanrobex.ooxml;

/**
 * The parent of a CustomXmlBlockParser: takes the w:customXml around cells of a row it read (a
 * CustomXmlCellElement).
 */
public interface BlockCustomXmlCallback {
	void accept(CustomXmlCellElement hyperlink);
}
