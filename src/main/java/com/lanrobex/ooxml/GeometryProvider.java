package com.lanrobex.ooxml;

/**
 * Makes the geometry of a converted shape (VML shape node, OfficeArt shape record). The two names
 * are one operation: an implementation defines either, and the other calls it.
 */
public interface GeometryProvider {
	public default Geometry createShape() {
		return toGeometry();
	}
	public default Geometry toGeometry() {
		return createShape();
	}
}
