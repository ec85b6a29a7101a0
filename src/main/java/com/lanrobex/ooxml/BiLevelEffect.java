package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:biLevel (CT_BiLevelEffect): colours of luminance under threshold (1/1000 %) turn black, the others white. No children. */
public class BiLevelEffect extends ElementHandler {
	public int threshold = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v = attributes.getValue("thresh");
		if (v != null)
			threshold = Integer.parseInt(v);
	}
}
