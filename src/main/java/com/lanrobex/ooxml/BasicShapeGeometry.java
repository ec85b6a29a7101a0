package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The DrawingML presets most slides use that have no class of their own (presetShapeDefinitions):
 * ellipse, roundRect (adj, default 16667), triangle (adj, default 50000) and the straight line and
 * connector.
 */
public abstract class BasicShapeGeometry extends ShapeGeometry {
	protected double adj;

	protected BasicShapeGeometry(double adj, Map<String, Double> adjusts) {
		Double value = adjusts == null ? null : adjusts.get("adj");
		this.adj = value != null ? value : adj;
	}

	protected static List<ShapePath> one(ShapePath path) {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		paths.add(path);
		return paths;
	}

	/** ellipse: the ellipse in the box; text in the square inscribed at 45 degrees. */
	public static class Ellipse extends BasicShapeGeometry {
		public Ellipse() {
			super(0, null);
		}

		@Override
		public List<? extends ShapePath> getPaths() {
			ShapePath p = new ShapePath();
			p.add(new MoveToSegment(0, height / 2));
			p.add(new ArcToSegment(width / 2, height / 2, 10800000, 21600000));
			p.add(new ClosePathSegment());
			return one(p);
		}

		@Override
		public Rectangle getTextRect() {
			double dx = width / 2 * Math.cos(Math.PI / 4), dy = height / 2 * Math.cos(Math.PI / 4);
			return new Rectangle((int) (width / 2 - dx), (int) (height / 2 - dy), (int) (width / 2 + dx), (int) (height / 2 + dy));
		}
	}

	/** roundRect: corners rounded by adj thousandths of a percent of the shorter side. */
	public static class RoundRect extends BasicShapeGeometry {
		public RoundRect() {
			this(null);
		}

		public RoundRect(Map<String, Double> adjusts) {
			super(16667, adjusts);
		}

		private double radius() {
			return Math.min(width, height) * Math.max(0, Math.min(50000, adj)) / 100000;
		}

		@Override
		public List<? extends ShapePath> getPaths() {
			double x1 = radius();
			ShapePath p = new ShapePath();
			p.add(new MoveToSegment(0, x1));
			p.add(new ArcToSegment(x1, x1, 10800000, 5400000));
			p.add(new LineSegment(width - x1, 0));
			p.add(new ArcToSegment(x1, x1, 16200000, 5400000));
			p.add(new LineSegment(width, height - x1));
			p.add(new ArcToSegment(x1, x1, 0, 5400000));
			p.add(new LineSegment(x1, height));
			p.add(new ArcToSegment(x1, x1, 5400000, 5400000));
			p.add(new ClosePathSegment());
			return one(p);
		}

		@Override
		public Rectangle getTextRect() {
			int il = (int) (radius() * 29289 / 100000);
			return new Rectangle(il, il, (int) width - il, (int) height - il);
		}
	}

	/** triangle: its apex at adj thousandths of a percent of the width. */
	public static class Triangle extends BasicShapeGeometry {
		public Triangle() {
			this(null);
		}

		public Triangle(Map<String, Double> adjusts) {
			super(50000, adjusts);
		}

		@Override
		public List<? extends ShapePath> getPaths() {
			double x1 = width * Math.max(0, Math.min(100000, adj)) / 100000;
			ShapePath p = new ShapePath();
			p.add(new MoveToSegment(0, height));
			p.add(new LineSegment(x1, 0));
			p.add(new LineSegment(width, height));
			p.add(new ClosePathSegment());
			return one(p);
		}

		@Override
		public Rectangle getTextRect() {
			double x1 = width * Math.max(0, Math.min(100000, adj)) / 100000;
			return new Rectangle((int) (x1 / 2), (int) (height / 2), (int) ((x1 + width) / 2), (int) height);
		}
	}

	/** line and straightConnector1: from the top left corner to the bottom right one, not filled. */
	public static class Line extends BasicShapeGeometry {
		public Line() {
			super(0, null);
		}

		@Override
		public List<? extends ShapePath> getPaths() {
			ShapePath p = new ShapePath();
			p.mode = GeomPath.ShadeMode.None;
			p.add(new MoveToSegment(0, 0));
			p.add(new LineSegment(width, height));
			return one(p);
		}
	}
}
