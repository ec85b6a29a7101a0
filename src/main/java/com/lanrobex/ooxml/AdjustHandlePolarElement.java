package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:ahPolar (CT_PolarAdjustHandle): the guides it moves (gdRefR, gdRefAng), their ranges and its position a:pos. */
public class AdjustHandlePolarElement extends ElementHandler {
	public String gdRefR;
	public String minR;
	public String maxR;
	public String gdRefAng;
	public String minAng;
	public String maxAng;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		gdRefR = attrs.getValue("gdRefR");
		minR = attrs.getValue("minR");
		maxR = attrs.getValue("maxR");
		gdRefAng = attrs.getValue("gdRefAng");
		minAng = attrs.getValue("minAng");
		maxAng = attrs.getValue("maxAng");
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
