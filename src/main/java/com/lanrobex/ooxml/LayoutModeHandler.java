package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Handler of c:xMode, c:yMode, c:wMode and c:hMode: reads val ("edge" or "factor"). */
public final class LayoutModeHandler extends ElementHandler {
	public LayoutMode value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue("val");
		if (val != null) {
			this.value = ValueParsers.parseLayoutMode(val);
		}
	}
}
