package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:anchor / a:norm / a:up of a backdrop: a point (x, y, z) or a vector (dx, dy, dz) in EMU, 0 when absent. */
public class BackdropPoint extends ElementHandler {
	public long x;
	public long y;
	public long z;
	public long dx;
	public long dy;
	public long dz;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		x = parseLong(attrs.getValue("x"));
		y = parseLong(attrs.getValue("y"));
		z = parseLong(attrs.getValue("z"));
		dx = parseLong(attrs.getValue("dx"));
		dy = parseLong(attrs.getValue("dy"));
		dz = parseLong(attrs.getValue("dz"));
	}

	private static long parseLong(String value) {
		return value == null ? 0 : Long.parseLong(value.trim());
	}
}
