package com.lanrobex.ooxml;

/** A shape geometry given by its own paths, as a shape property value. */
public class PathGeometry2 extends Geometry {
	private final ShapeGeometry geometry;

	public PathGeometry2(ShapeGeometry geometry) {
		this.geometry = geometry;
	}

	/** The paths as a CustomGeometry; the writers only meet geometries built as one. */
	public CustomGeometry getCustomGeometry() {
		return (CustomGeometry) geometry;
	}

	@Override
	public Geometry copy() throws CloneNotSupportedException {
		return new PathGeometry2(geometry.clone());
	}

	@Override
	public ShapeGeometry getGeometry() {
		return geometry;
	}

	@Override
	public boolean isEqualTo(PropertyValue other) {
		return other instanceof PathGeometry2 && ((PathGeometry2) other).geometry == geometry;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
}
