package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CustomXmlAttrHandler extends ElementHandler2 {
	public CustomXmlAttrHandler(CustomXmlPrParser p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface CustomXmlAttrListener {
		void accept(Run3 p0);
	}
}
