package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** vt:cf of a document property (CT_Cf): clipboard data and the format it is in. */
public class ClipboardElement extends ElementHandler {
	public String format;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		format = attrs.getValue("format");
	}
}
