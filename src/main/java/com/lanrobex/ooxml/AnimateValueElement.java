package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:tav (CT_TLTimeAnimateValue): a value at a time, or a formula. */
public class AnimateValueElement extends ElementHandler {
	public String time;
	public String formula;
	public XmlElement value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		time = attributes.getValue("tm");
		formula = attributes.getValue("fmla");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("val".equals(localName)) {
			value = new XmlElement();
			return value;
		}
		return super.createChild(localName);
	}
}
