package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * a:arcTo (CT_Path2DArcTo): an arc from the current point with radii wR, hR, start angle stAng and
 * swing angle swAng (60000ths of a degree). Each is a number or a guide name, so kept as text.
 */
public final class Path2DArcTo extends ElementHandler {
	public String wR;
	public String hR;
	public String stAng;
	public String swAng;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		wR = attrs.getValue("wR");
		hR = attrs.getValue("hR");
		stAng = attrs.getValue("stAng");
		swAng = attrs.getValue("swAng");
	}

	@Override
	public final ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_Path2DArcTo' sholdn't have child element '" + name + "'!");
	}
}
