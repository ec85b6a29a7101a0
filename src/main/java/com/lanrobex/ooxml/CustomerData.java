package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:custData (CT_CustomerData): the relationship of a customer data part. */
public class CustomerData extends ElementHandler {
	public String id;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
	}
}
