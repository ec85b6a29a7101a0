package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CustomGeometry extends Geometry {
	public CustomGeometry(PathGeometry p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public double getPathHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public double getPathWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List<Path2> getPaths() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	@Override
	public Geometry copy() throws CloneNotSupportedException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	@Override
	public ShapeGeometry getGeometry() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	@Override
	public boolean isEqualTo(PropertyValue other) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Builder {
		public void setBounds(double width, double height) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void newPath() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setFill(GeomPath.ShadeMode mode) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setStroke(boolean stroke) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setWidth(double width) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setHeight(double height) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void moveTo(Coordinate x, Coordinate y) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void lineTo(Coordinate x, Coordinate y) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void cubicBezTo(Coordinate x1, Coordinate y1, Coordinate x2, Coordinate y2, Coordinate x3, Coordinate y3) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void arcTo(Coordinate left, Coordinate top, Coordinate width, Coordinate height, Coordinate start, Coordinate sweep) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public CustomGeometry build() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	/** Builds the paths of a CustomGeometry. */
	public static class GeometryPathBuilder {
		public void setCoordinateSize(double w, double h) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setSize(double w, double h) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void startPath() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void beginPath() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setFillMode(GeomPath.ShadeMode mode) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setMode(GeomPath.ShadeMode mode) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setStroke(boolean stroke) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setPathWidth(double w) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void setPathHeight(double h) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void moveTo(PathPoint x, PathPoint y) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void lineTo(PathPoint x, PathPoint y) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void quadBezierTo(PathPoint x1, PathPoint y1, PathPoint x, PathPoint y) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void quadTo(PathPoint x1, PathPoint y1, PathPoint x, PathPoint y) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void cubicBezierTo(PathPoint x1, PathPoint y1, PathPoint x2, PathPoint y2, PathPoint x3, PathPoint y3) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void cubicTo(PathPoint x1, PathPoint y1, PathPoint x2, PathPoint y2, PathPoint x3, PathPoint y3) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void arcTo(PathPoint left, PathPoint top, PathPoint width, PathPoint height, PathPoint start, PathPoint sweep) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void close() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public CustomGeometry build() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
