package com.lanrobex.ooxml;

/** A path as the preset shapes build it, in the shape's own coordinates. */
public class GeomPath extends ShapePath {
	/** a:path@fill: how the path's area is painted. */
	public enum ShadeMode {
		None, Norm, Lighten, LightenLess, Darken, DarkenLess
	}

	public void addSegment(PathSegment segment) {
		add(segment);
	}
}
