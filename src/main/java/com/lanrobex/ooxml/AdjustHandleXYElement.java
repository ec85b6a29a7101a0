package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** a:ahXY (CT_XYAdjustHandle): the guides it moves (gdRefX, gdRefY), their ranges and its position a:pos. */
public class AdjustHandleXYElement extends ElementHandler {
	public String gdRefX;
	public String minX;
	public String maxX;
	public String gdRefY;
	public String minY;
	public String maxY;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		gdRefX = attrs.getValue("gdRefX");
		minX = attrs.getValue("minX");
		maxX = attrs.getValue("maxX");
		gdRefY = attrs.getValue("gdRefY");
		minY = attrs.getValue("minY");
		maxY = attrs.getValue("maxY");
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
