package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:alphaBiLevel (CT_AlphaBiLevelEffect): alpha under threshold (1/1000 %) becomes 0, the rest full. No children. */
public class AlphaBiLevelEffect extends ElementHandler {
	public int threshold = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v = attributes.getValue("thresh");
		if (v != null)
			threshold = Integer.parseInt(v);
	}
}
