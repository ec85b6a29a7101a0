/*
 * Collects each "pt" child as a new Point2D in document order, so the first point read is at index
 * 0. No point count is checked here, and any tag other than "pt" throws.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Path2DCubicBezierTo extends ElementHandler {
	public List<Point2D> points = new ArrayList<Point2D>();

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		if ("pt".equals(tagName)) {
			Point2D ret = new Point2D();
			this.points.add(ret);
			return ret;
		} else {
			throw new RuntimeException("Element 'CT_Path2DCubicBezierTo' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
