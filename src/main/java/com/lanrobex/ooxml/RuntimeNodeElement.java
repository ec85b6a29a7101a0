package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:rtn of a time condition (CT_TLTriggerRuntimeNode): the runtime node that triggers (first, last or all). */
public class RuntimeNodeElement extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		value = attributes.getValue("val");
	}
}
