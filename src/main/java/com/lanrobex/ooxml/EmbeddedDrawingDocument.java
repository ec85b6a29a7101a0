package com.lanrobex.ooxml;

/**
 * The shape properties ShapeFillLoader reads from an embedded drawing, in document order;
 * fillContainer is the latest of them, the one the fills being read belong to.
 */
public class EmbeddedDrawingDocument extends ModelElement {
	public ShapePropertiesElement fillContainer;

	public void addChild(ShapePropertiesElement properties) {
		super.addChild(properties);
		fillContainer = properties;
	}
}
