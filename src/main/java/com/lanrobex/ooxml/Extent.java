package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:ext / wp:extent (CT_PositiveSize2D): width cx and height cy in EMU, 0 when absent. */
public class Extent extends ElementHandler {
	public int cx;
	public int cy;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		cx = parseInt(attrs.getValue("cx"));
		cy = parseInt(attrs.getValue("cy"));
	}

	private static int parseInt(String value) {
		return value == null ? 0 : (int) Long.parseLong(value.trim());
	}
}
