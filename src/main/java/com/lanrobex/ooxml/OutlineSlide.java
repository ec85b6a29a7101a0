package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:sld of the outline view (CT_OutlineViewSlideEntry): a slide by relationship, collapsed or not. */
public class OutlineSlide extends ElementHandler {
	public String id;
	public String collapse;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
		collapse = attributes.getValue("collapse");
	}
}
