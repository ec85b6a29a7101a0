package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:tags (CT_TagsData): the relationship of a tags part. */
public class CustomerTags extends ElementHandler {
	public String id;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
	}
}
