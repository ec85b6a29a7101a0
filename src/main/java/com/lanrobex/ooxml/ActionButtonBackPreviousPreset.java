/*
 * Draws a rectangle the size of the shape with a triangle inside it whose tip points left, centred
 * on the shape. updateGuides works out the triangle's corner positions from width and height.
 * getPaths reads those corners, so updateGuides has to run first. getPaths returns four paths in
 * this order: the rectangle with the triangle as a second subpath and no stroke, the triangle
 * alone in Darken mode, the triangle outline, and the rectangle outline with ShapePath defaults.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * Rectangle with a triangle inside it.
 */
public class ActionButtonBackPreviousPreset extends ShapeGeometry {

	// #region Geometric Guides

	private double top;
	private double bottom;
	private double left;
	private double right;

	// #endregion

	@Override
	public final Rectangle getSize() {
		// The size always starts at the origin, and the fractional parts of width and height are
		// dropped by the int casts.
		return new Rectangle(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> list = new ArrayList<ShapePath>();

		ShapePath Surface2261 = new ShapePath();
		Surface2261.stroked = false;
		Surface2261.extrusionOk = false;
		Surface2261.add(new MoveToSegment(0, 0));
		Surface2261.add(new LineSegment(width, 0));
		Surface2261.add(new LineSegment(width, height));
		Surface2261.add(new LineSegment(0, height));
		Surface2261.add(new ClosePathSegment());
		// The triangle is added as a second subpath of the same unstroked path, after the
		// rectangle is closed.
		Surface2261.add(new MoveToSegment(left, height / 2));
		Surface2261.add(new LineSegment(right, top));
		Surface2261.add(new LineSegment(right, bottom));
		Surface2261.add(new ClosePathSegment());
		list.add(Surface2261);

		ShapePath Surface2262 = new ShapePath();
		Surface2262.stroked = false;
		// This copy of the triangle differs from the first path only in its Darken mode.
		Surface2262.mode = ShapePath.CoordinateMode.Darken;
		Surface2262.extrusionOk = false;
		Surface2262.add(new MoveToSegment(left, height / 2));
		Surface2262.add(new LineSegment(right, top));
		Surface2262.add(new LineSegment(right, bottom));
		Surface2262.add(new ClosePathSegment());
		list.add(Surface2262);

		// Triangle alone, its outline (no fill).
		ShapePath Surface2263 = new ShapePath();
		Surface2263.extrusionOk = false;
		Surface2263.mode = ShapePath.CoordinateMode.None;
		Surface2263.add(new MoveToSegment(left, height / 2));
		Surface2263.add(new LineSegment(right, top));
		Surface2263.add(new LineSegment(right, bottom));
		Surface2263.add(new ClosePathSegment());
		list.add(Surface2263);

		// Outline drawn last with ShapePath defaults.
		ShapePath Surface2263_0 = new ShapePath();
		Surface2263_0.mode = ShapePath.CoordinateMode.None;
		Surface2263_0.add(new MoveToSegment(0, 0));
		Surface2263_0.add(new LineSegment(width, 0));
		Surface2263_0.add(new LineSegment(width, height));
		Surface2263_0.add(new LineSegment(0, height));
		Surface2263_0.add(new ClosePathSegment());
		list.add(Surface2263_0);

		return list;
	}

	@Override
	public final void updateGuides() {

		// d is half the triangle's extent, 3/8 of the shorter side, so the triangle keeps a margin
		// of 1/8 of that side. For example, width 200 and height 80 give d = 30, so top = 10,
		// bottom = 70, left = 70 and right = 130.
		double d = Math.min(width, height) * 3 / 8;

		// #region Geometric Guides

		top = 0 + height / 2 - d;
		bottom = 0 + height / 2 + d;
		left = 0 + width / 2 - d;
		right = 0 + width / 2 + d;

		// #endregion

	}
}
