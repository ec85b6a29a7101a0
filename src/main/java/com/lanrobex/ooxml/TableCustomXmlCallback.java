package com.lanrobex.ooxml;

/** The parent of a TableCustomXmlParser: takes the w:customXml around rows it read (a TableCustomXml). */
public interface TableCustomXmlCallback {
	void accept(TableCustomXml table);
}
