package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape's geometry at a given size: the paths to draw and the text rectangle. Subclasses
 * compute their guides in updateGuides, which setSize calls. This base is a plain rectangle.
 */
public class ShapeGeometry implements Cloneable {
	public double width;
	public double height;
	/** The same size under the names the preset subclasses read. */
	protected double shapeWidth;
	protected double shapeHeight;

	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
		this.shapeWidth = width;
		this.shapeHeight = height;
		updateGuides();
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public Rectangle getSize() {
		return new Rectangle(0, 0, (int) width, (int) height);
	}

	public void updateGuides() {
	}

	public Rectangle getTextRect() {
		return new Rectangle(0, 0, (int) width, (int) height);
	}

	public List<? extends ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.add(new MoveToSegment(0, 0));
		path.add(new LineSegment(width, 0));
		path.add(new LineSegment(width, height));
		path.add(new LineSegment(0, height));
		path.add(new ClosePathSegment());
		paths.add(path);
		return paths;
	}

	@Override
	public ShapeGeometry clone() throws CloneNotSupportedException {
		return (ShapeGeometry) super.clone();
	}
}
