package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:anim (CT_TLAnimateBehavior): an animated attribute: its behaviour, value type, calculation mode, by, from and to values and time-animated values. */
public class AnimateBehavior extends ElementHandler {
	public String by;
	public String from;
	public String to;
	public String calculationMode;
	public String valueType;
	public XmlElement behavior;
	public AnimateValueList values;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		by = attributes.getValue("by");
		from = attributes.getValue("from");
		to = attributes.getValue("to");
		calculationMode = attributes.getValue("calcmode");
		valueType = attributes.getValue("valueType");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cBhvr".equals(localName)) {
			behavior = new XmlElement();
			return behavior;
		}
		if ("tavLst".equals(localName)) {
			values = new AnimateValueList();
			return values;
		}
		return super.createChild(localName);
	}
}
