package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:sldRg (CT_IndexRange): a range of slides from st to end. */
public class SlideRange extends ElementHandler {
	public String start;
	public String end;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		start = attributes.getValue("st");
		end = attributes.getValue("end");
	}
}
