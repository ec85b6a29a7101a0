package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** An entry of a presentation's slide list (p:sldId): the slide's id and the relationship to its part. */
public class SlideId extends ElementHandler {
	static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	public int id;
	public String rId;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("", "id");
		if (value == null) {
			value = attributes.getValue("id");
		}
		if (value != null) {
			id = (int) Long.parseLong(value);
		}
		rId = attributes.getValue(R, "id");
		if (rId == null) {
			rId = attributes.getValue("r:id");
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("extLst".equals(name)) {
			return new SkippedExtensionList();
		}
		return super.createChild(name);
	}
}
