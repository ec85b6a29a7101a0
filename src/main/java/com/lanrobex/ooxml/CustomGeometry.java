package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * A geometry drawn from its own paths (a:custGeom, VML path, OfficeArt vertices), in a coordinate
 * space of pathWidth x pathHeight that is scaled to the geometry's size when drawn.
 */
public class CustomGeometry extends PathGeometry {
	private List<ShapePath> paths = new ArrayList<ShapePath>();
	private double pathWidth;
	private double pathHeight;

	public double getPathHeight() {
		return pathHeight;
	}

	public double getPathWidth() {
		return pathWidth;
	}

	@Override
	public List<ShapePath> getPaths() {
		return paths;
	}

	/** The builder as the shape converters call it (setBounds, newPath, setFill, cubicBezTo). */
	public static class Builder extends GeometryPathBuilder {
		public void setBounds(double width, double height) {
			setSize(width, height);
		}
		public void newPath() {
			startPath();
		}
		public void setFill(GeomPath.ShadeMode mode) {
			setFillMode(mode);
		}
		public void setWidth(double width) {
			setPathWidth(width);
		}
		public void setHeight(double height) {
			setPathHeight(height);
		}
		public void cubicBezTo(Coordinate x1, Coordinate y1, Coordinate x2, Coordinate y2, Coordinate x3, Coordinate y3) {
			cubicBezierTo(x1, y1, x2, y2, x3, y3);
		}
	}

	/**
	 * Builds the paths of a CustomGeometry. Fill mode, stroke and path size apply to the path begun
	 * last; a segment before any path begins one. The coordinate space is the one set by
	 * setCoordinateSize/setSize, else the size of the first path that has one.
	 */
	public static class GeometryPathBuilder {
		private final CustomGeometry geometry = new CustomGeometry();
		private boolean sized;
		private ShapePath path;

		public void setCoordinateSize(double w, double h) {
			setSize(w, h);
		}
		public void setSize(double w, double h) {
			geometry.pathWidth = w;
			geometry.pathHeight = h;
			sized = true;
		}
		/** Drops everything built so far. */
		public void reset() {
			geometry.paths.clear();
			path = null;
			sized = false;
		}
		public void startPath() {
			path = new ShapePath();
			geometry.paths.add(path);
		}
		public void beginPath() {
			startPath();
		}
		public void setFillMode(GeomPath.ShadeMode mode) {
			current().mode = mode;
		}
		public void setMode(GeomPath.ShadeMode mode) {
			setFillMode(mode);
		}
		public void setStroke(boolean stroke) {
			current().stroked = stroke;
		}
		public void setPathWidth(double w) {
			current().width = w;
		}
		public void setPathHeight(double h) {
			current().height = h;
		}
		public void moveTo(PathPoint x, PathPoint y) {
			current().add(new MoveToSegment(x.getValue(), y.getValue()));
		}
		public void lineTo(PathPoint x, PathPoint y) {
			current().add(new LineSegment(x.getValue(), y.getValue()));
		}
		public void quadBezierTo(PathPoint x1, PathPoint y1, PathPoint x, PathPoint y) {
			current().add(new QuadBezierSegment(x1.getValue(), y1.getValue(), x.getValue(), y.getValue()));
		}
		public void quadTo(PathPoint x1, PathPoint y1, PathPoint x, PathPoint y) {
			quadBezierTo(x1, y1, x, y);
		}
		public void cubicBezierTo(PathPoint x1, PathPoint y1, PathPoint x2, PathPoint y2, PathPoint x3, PathPoint y3) {
			current().add(new BezierSegment(x1.getValue(), y1.getValue(), x2.getValue(), y2.getValue(), x3.getValue(), y3.getValue()));
		}
		public void cubicTo(PathPoint x1, PathPoint y1, PathPoint x2, PathPoint y2, PathPoint x3, PathPoint y3) {
			cubicBezierTo(x1, y1, x2, y2, x3, y3);
		}
		/** An arc on the ellipse in the box left, top, width, height; angles in 60000ths of a degree. */
		public void arcTo(PathPoint left, PathPoint top, PathPoint width, PathPoint height, PathPoint start, PathPoint sweep) {
			current().add(new ArcSegment(left.getValue(), top.getValue(), width.getValue(), height.getValue(),
					start.getValue(), sweep.getValue()));
		}
		public void close() {
			current().add(new ClosePathSegment());
		}
		public CustomGeometry build() {
			if (!sized) {
				for (ShapePath p : geometry.paths) {
					if (p.width != null && p.height != null) {
						geometry.pathWidth = p.width;
						geometry.pathHeight = p.height;
						break;
					}
				}
			}
			geometry.width = geometry.shapeWidth = geometry.pathWidth;
			geometry.height = geometry.shapeHeight = geometry.pathHeight;
			return geometry;
		}

		protected ShapePath current() {
			if (path == null) {
				startPath();
			}
			return path;
		}
	}
}
