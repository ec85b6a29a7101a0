package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:custShow of a show (CT_CustomShowId): the custom show shown. */
public class CustomShowId extends ElementHandler {
	public String id;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
	}
}
