/*
 * Draws four equal squares, one in each corner of the inherited width-by-height box, with the side
 * length derived from the box diagonal. updateGuides writes the three fields that getPaths and
 * getTextRect read, so it must run after any size change.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class QuadrantShape extends ShapeBase {
	private double thickness;
	private double innerHeight;
	private double innerWidth;

	public QuadrantShape() {
	}

	@Override
	public final Rectangle getTextRect() {
		// The int casts truncate the fractional part of each guide.
		return new Rectangle((int) thickness, (int) thickness,
				(int) innerWidth, (int) innerHeight);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> result = new ArrayList<ShapePath>();
		{
			ShapePath path = new ShapePath();
			// The four paths are the top-left, bottom-left, top-right and bottom-right squares,
			// each closed on its own.
			path.add(new MoveToSegment(0, 0));
			path.add(new LineSegment(thickness, 0));
			path.add(new LineSegment(thickness, thickness));
			path.add(new LineSegment(0, thickness));
			path.add(new ClosePathSegment());
			result.add(path);
		}
		{
			ShapePath path = new ShapePath();
			path.add(new MoveToSegment(0, innerHeight));
			path.add(new LineSegment(thickness, innerHeight));
			path.add(new LineSegment(thickness, height));
			path.add(new LineSegment(0, height));
			path.add(new ClosePathSegment());
			result.add(path);
		}
		{
			ShapePath path = new ShapePath();
			path.add(new MoveToSegment(innerWidth, 0));
			path.add(new LineSegment(width, 0));
			path.add(new LineSegment(width, thickness));
			path.add(new LineSegment(innerWidth, thickness));
			path.add(new ClosePathSegment());
			result.add(path);
		}
		{
			ShapePath path = new ShapePath();
			path.add(new MoveToSegment(innerWidth, innerHeight));
			path.add(new LineSegment(width, innerHeight));
			path.add(new LineSegment(width, height));
			path.add(new LineSegment(innerWidth, height));
			path.add(new ClosePathSegment());
			result.add(path);
		}
		return result;
	}

	@Override
	public final void updateGuides() {
		// a twentieth of the diagonal
		thickness = 1d * Math.sqrt(width * width + height * height) / 20;

		innerHeight = height - thickness;

		innerWidth = width - thickness;
	}
}
