package com.lanrobex.ooxml;

/** A shape's geometry as a property value: it resolves to the ShapeGeometry that draws it. */
public abstract class Geometry extends PropertyValue {
	public abstract Geometry copy() throws CloneNotSupportedException;

	public abstract ShapeGeometry getGeometry();

	public ShapeGeometry getShapeGeometry() {
		return getGeometry();
	}
}
