package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:gridCol (CT_TableCol): a table column's width in EMU. */
public class GridColumn extends ElementHandler {
	public Integer width;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String w = attributes.getValue("w");
		width = w == null ? null : Integer.valueOf(w.trim());
	}
}
