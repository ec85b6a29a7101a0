package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** A Relationship element of a relationships part: its Id, Type and Target. */
public class Relationship extends ElementHandler {
	public String id;
	public String target;
	public String type;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("Id");
		type = attributes.getValue("Type");
		target = attributes.getValue("Target");
	}
}
