package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * One a:path of a geometry: its own coordinate size (null means the shape's size), how it is
 * filled (mode), whether it is stroked, and its segments in drawing order.
 */
public class ShapePath implements Cloneable {
	public Double width;
	public Double height;
	public GeomPath.ShadeMode mode = GeomPath.ShadeMode.Norm;
	public boolean stroked = true;
	public boolean extrusionOk = true;
	public List<PathSegment> segments = new ArrayList<PathSegment>();

	public void add(PathSegment segment) {
		segments.add(segment);
	}

	@Override
	public ShapePath clone() {
		try {
			ShapePath copy = (ShapePath) super.clone();
			copy.segments = new ArrayList<PathSegment>(segments);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** The fill modes under the names the ShapePath shapes use. */
	public static final class CoordinateMode {
		public static final GeomPath.ShadeMode None = GeomPath.ShadeMode.None;
		public static final GeomPath.ShadeMode Norm = GeomPath.ShadeMode.Norm;
		public static final GeomPath.ShadeMode Darken = GeomPath.ShadeMode.Darken;
		public static final GeomPath.ShadeMode DarkenLess = GeomPath.ShadeMode.DarkenLess;
		public static final GeomPath.ShadeMode Lighten = GeomPath.ShadeMode.Lighten;
		public static final GeomPath.ShadeMode LightenLess = GeomPath.ShadeMode.LightenLess;
		private CoordinateMode() {
		}
	}
}
