package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A property element of a math object holding one value as its val attribute (m:pos, m:vertJc,
 * and the elements that extend it: m:chr, m:limLoc, m:type, ...); the equation's atoms take it by
 * the element's name (OMathConverter). val stays null when the attribute is absent.
 */
public class MathValue extends ElementHandler {
	public String val;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		val = attributes.getValue("val");
		if (val == null) {
			val = attributes.getValue("m:val");
		}
	}
}
