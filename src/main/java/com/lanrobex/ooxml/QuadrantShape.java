package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * Four separate square paths, one in each corner, each thickness on a side.
 */
public class QuadrantShape extends ShapeBase {
	private double thickness;
	private double innerHeight;
	private double innerWidth;

	public QuadrantShape() {
	}

	@Override
	public final Rectangle getTextRect() {
		return new Rectangle((int) thickness, (int) thickness,
				(int) innerWidth, (int) innerHeight);
	}

	@Override
	public final List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		{
			Path2 path = new Path2();
			path.add(new MoveTo2(0, 0));
			path.add(new LineTo2(thickness, 0));
			path.add(new LineTo2(thickness, thickness));
			path.add(new LineTo2(0, thickness));
			path.add(new ClosePathSegment());
			result.add(path);
		}
		{
			Path2 path = new Path2();
			path.add(new MoveTo2(0, innerHeight));
			path.add(new LineTo2(thickness, innerHeight));
			path.add(new LineTo2(thickness, height));
			path.add(new LineTo2(0, height));
			path.add(new ClosePathSegment());
			result.add(path);
		}
		{
			Path2 path = new Path2();
			path.add(new MoveTo2(innerWidth, 0));
			path.add(new LineTo2(width, 0));
			path.add(new LineTo2(width, thickness));
			path.add(new LineTo2(innerWidth, thickness));
			path.add(new ClosePathSegment());
			result.add(path);
		}
		{
			Path2 path = new Path2();
			path.add(new MoveTo2(innerWidth, innerHeight));
			path.add(new LineTo2(width, innerHeight));
			path.add(new LineTo2(width, height));
			path.add(new LineTo2(innerWidth, height));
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
