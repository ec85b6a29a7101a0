package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:fillRect / a:srcRect / a:tileRect (CT_RelativeRect): the insets l, t, r, b in 1000ths of a percent, 0 when absent. */
public class FillRect extends ElementHandler {
	public int left;
	public int top;
	public int right;
	public int bottom;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		left = parseInt(attrs.getValue("l"));
		top = parseInt(attrs.getValue("t"));
		right = parseInt(attrs.getValue("r"));
		bottom = parseInt(attrs.getValue("b"));
	}

	private static int parseInt(String value) {
		return value == null ? 0 : Integer.parseInt(value.trim());
	}
}
