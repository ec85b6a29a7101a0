package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:off / wp:simplePos / p:pos (CT_Point2D): x and y in EMU, 0 when absent. */
public class Offset extends ElementHandler {
	public long x;
	public long y;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		x = parseLong(attrs.getValue("x"));
		y = parseLong(attrs.getValue("y"));
	}

	private static long parseLong(String value) {
		return value == null ? 0 : Long.parseLong(value.trim());
	}
}
