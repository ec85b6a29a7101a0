package com.lanrobex.ooxml;

/** The parent of a TableCustomXmlParser: takes the w:customXml around rows it read (a Table3). */
public interface TableCustomXmlCallback {
	void accept(Table3 table);
}
