package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:chart in a graphic frame, or c:userShapes of a chart: the relationship id of the part it refers to. */
public class Chart extends ElementHandler {
	public String id;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
	}
}
