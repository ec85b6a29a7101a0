package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:smartTags (CT_SmartTags): the relationship of the presentation's smart tags part. */
public class SmartTags extends ElementHandler {
	public String id;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
	}
}
