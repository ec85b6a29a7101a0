package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** c:externalData: the relationship id of the workbook that holds the chart's data, and its c:autoUpdate. */
public class ExternalDataElement extends ElementHandler {
	public String id;
	public IgnoredLeafElement autoUpdate;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("autoUpdate".equals(name)) {
			return autoUpdate = new IgnoredLeafElement();
		}
		return super.createChild(name);
	}
}
