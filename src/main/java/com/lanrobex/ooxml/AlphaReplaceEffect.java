package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:alphaRepl (CT_AlphaReplaceEffect): every alpha becomes alpha (1/1000 %, required). No children. */
public class AlphaReplaceEffect extends ElementHandler {
	public int alpha = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v = attributes.getValue("a");
		if (v != null)
			alpha = Integer.parseInt(v);
	}
}
