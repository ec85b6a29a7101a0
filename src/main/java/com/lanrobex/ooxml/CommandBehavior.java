package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:cmd (CT_TLCommandBehavior): a command (event, call or verb) sent to the target. */
public class CommandBehavior extends ElementHandler {
	public String type;
	public String command;
	public XmlElement behavior;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		type = attributes.getValue("type");
		command = attributes.getValue("cmd");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("cBhvr".equals(localName)) {
			behavior = new XmlElement();
			return behavior;
		}
		return super.createChild(localName);
	}
}
