package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:cxn (CT_ConnectionSite): the connection angle ang and its position a:pos, each a number or a guide name. */
public class ConnectionSite extends ElementHandler {
	public String ang;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		ang = attrs.getValue("ang");
	}

	public Point2D position;

	@Override
	public ElementHandler createChild(String name) {
		if ("pos".equals(name)) {
			position = new Point2D();
			return position;
		}
		return super.createChild(name);
	}
}
