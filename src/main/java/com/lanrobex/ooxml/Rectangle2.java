package com.lanrobex.ooxml;

/**
 * A shape's axis-aligned box in layout units (see DrawingObject.getBounds). The getters give the
 * edges and size back as twip lengths (Width type 2), as the VML writers write them.
 */
public class Rectangle2 extends ShapeMetrics {
	public int bottom;
	public int height;
	public int left;
	public int right;
	public int top;
	public int width;

	public Width getLeft() {
		return Width.of(2, UnitConverter.convertRawLength(2, left));
	}

	public Width getTop() {
		return Width.of(2, UnitConverter.convertRawLength(2, top));
	}

	public Width getWidth() {
		return Width.of(2, UnitConverter.convertRawLength(2, width));
	}

	public Width getHeight() {
		return Width.of(2, UnitConverter.convertRawLength(2, height));
	}
}
