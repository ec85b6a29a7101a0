package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:dLblPos: its val as given. */
public class DLblPosElement extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
