package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:alphaModFix (CT_AlphaModulateFixedEffect): alpha multiplied by amount (1/1000 %). No children. */
public class AlphaModulateFixedEffect extends ElementHandler {
	public int amount = 100000;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String v = attributes.getValue("amt");
		if (v != null)
			amount = Integer.parseInt(v);
	}
}
