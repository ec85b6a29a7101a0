package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:path of a gradient (CT_PathShadeProperties): path (circle, rect or shape) as written and its fillToRect. */
public class PathGradient extends ElementHandler {
	public FillRect fillToRect;
	public String type;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		type = attributes.getValue("path");
	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("fillToRect".equals(localName)) {
			fillToRect = new FillRect();
			return fillToRect;
		}
		return super.createChild(localName);
	}
}
