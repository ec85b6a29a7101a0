/*
 * Outlines a rectangle whose top-left corner is rounded by an arc and whose top-right corner is
 * cut by a straight diagonal. Both sizes come from two adjustments taken as fractions of the
 * shorter side. updateGuides clamps the adjustments and writes the fields that getPaths and
 * getTextRect read, so it must run first after any change.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SnipRoundRectShape extends ShapeBase {
	/**
	 * These defaults are clamped only in updateGuides, not in the constructors.
	 */
	private double adjust1 = 16667;
	private double adjust2 = 16667;
	private double radius;
	private double innerRadius;
	private double innerX;
	private double arcX;
	private double midX;

	public SnipRoundRectShape() {
	}

	public SnipRoundRectShape(double adj1, double adj2) {
		this();
		adjust1 = adj1;
		adjust2 = adj2;
	}

	public SnipRoundRectShape(Map<String, Double> values) {
		this();
		Double v = values.get("adj1");
		if (v != null) {
			adjust1 = v;
		}
		v = values.get("adj2");
		if (v != null) {
			adjust2 = v;
		}
	}

	@Override
	public final Rectangle getTextRect() {
		return new Rectangle((int) arcX, (int) arcX, (int) midX,
				(int) height);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> result = new ArrayList<ShapePath>();
		{
			ShapePath path = new ShapePath();
			// The path runs along the top edge to the cut, down the cut, around the bottom, and up
			// the left side to the arc that closes the rounded corner.
			path.add(new MoveToSegment(radius, 0));
			path.add(new LineSegment(innerX, 0));
			path.add(new LineSegment(width, innerRadius));
			path.add(new LineSegment(width, height));
			path.add(new LineSegment(0, height));
			path.add(new LineSegment(0, radius));
			path.add(new ArcToSegment(radius, radius, 10800000d, 5400000d));
			path.add(new ClosePathSegment());
			result.add(path);
		}
		return result;
	}

	@Override
	public final void updateGuides() {
		// clamp the adjustments to [0, 50000]
		double adj1 = adjust1;
		if (adj1 < 0) {
			adj1 = 0;
		}
		else if (adj1 > 50000) {
			adj1 = 50000;
		}

		double adj2 = adjust2;
		if (adj2 < 0) {
			adj2 = 0;
		}
		else if (adj2 > 50000) {
			adj2 = 50000;
		}

		// For a 300 by 200 box with adj1 at 16667, radius = 16667 * 200 / 100000 ≈ 33.33.
		radius = adj1 * Math.min(width, height) / 100000;

		innerRadius = adj2 * Math.min(width, height) / 100000;

		innerX = width - innerRadius;

		// Continuing the example, arcX ≈ 9.76, innerX ≈ 266.67 and midX ≈ 138.21.
		arcX = radius * 29289 / 100000;

		midX = (arcX + innerX) / 2;
	}
}
