package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:pt (CT_AdjPoint2D): a path point whose x and y are numbers or guide names, kept as text. */
public class Point2D extends ElementHandler {
	public String x;
	public String y;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		x = attrs.getValue("x");
		y = attrs.getValue("y");
	}
}
