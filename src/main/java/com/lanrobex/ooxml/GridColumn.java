package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** A grid column of a table (a:gridCol, and w:gridCol read into a tree): its width (w). */
public class GridColumn extends ElementHandler {
	public Integer width;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String w = attributes.getValue("w");
		if (w != null) {
			width = Integer.valueOf(w);
		}
	}
}
