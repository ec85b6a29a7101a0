package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:headEnd / a:tailEnd (CT_LineEndProperties): type, w and len as written, null when absent. */
public class LineEndHandler extends ElementHandler {
	public String type;
	public String width;
	public String length;
	public LineEndHandler() {
		
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		type = attributes.getValue("type");
		width = attributes.getValue("w");
		length = attributes.getValue("len");
	}
}
