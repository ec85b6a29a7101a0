/*
 * Outlines a twelve-pointed star in the inherited box. Outer vertices sit at fixed positions from
 * width and height, and inner vertices sit at an adjustable distance from the centre. updateGuides
 * clamps the adjustment and writes all coordinate fields, and getPaths and getTextRect only read
 * them, so updateGuides must run first after any change. The path alternates twelve outer vertices
 * with twelve inner ones, starting at the left middle.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star12Shape extends ShapeBase {
	/**
	 * This value is clamped to [0, 50000] only in updateGuides.
	 */
	private double adjust = 37500;
	private double outerLeftX;
	private double outerRightX;
	private double innerTopY;
	private double outerTopY;
	private double innerRightX;
	private double tipRightX;
	private double tipLeftX;
	private double outerBottomY;
	private double tipBottomY;
	private double innerLeftX;
	private double tipBottomY2;
	private double topY;
	private double innerBottomY2;
	private double upperRightX;
	private double leftX;
	private double upperLeftX;
	private double upperLeftY;
	private double lowerRightY;
	private double lowerLeftY;

	public Star12Shape() {
	}

	public Star12Shape(double adj) {
		this();
		adjust = adj;
	}

	public Star12Shape(Map<String, Double> values) {
		this();
		Double v = values.get("adj");
		if (v != null) {
			adjust = v;
		}
	}

	@Override
	public final Rectangle getTextRect() {
		// These four fields are the inner vertices at 45 degrees, so the text box lies inside the
		// star's inner ring.
		return new Rectangle((int) outerLeftX, (int) outerTopY, (int) outerRightX,
				(int) outerBottomY);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> result = new ArrayList<ShapePath>();
		{
			ShapePath path = new ShapePath();
			// Outer vertices use the box extremes, the quarter lines, and the
			// upperLeftX/upperRightX and upperLeftY/lowerLeftY guides. The vertices between them
			// use the adjustment-driven fields.
			path.add(new MoveToSegment(0, height / 2));
			path.add(new LineSegment(innerLeftX, innerTopY));
			path.add(new LineSegment(upperLeftX, height / 4));
			path.add(new LineSegment(outerLeftX, outerTopY));
			path.add(new LineSegment(width / 4, upperLeftY));
			path.add(new LineSegment(innerRightX, innerBottomY2));
			path.add(new LineSegment(width / 2, 0));
			path.add(new LineSegment(tipRightX, innerBottomY2));
			path.add(new LineSegment(leftX, upperLeftY));
			path.add(new LineSegment(outerRightX, outerTopY));
			path.add(new LineSegment(upperRightX, height / 4));
			path.add(new LineSegment(tipLeftX, innerTopY));
			path.add(new LineSegment(width, height / 2));
			path.add(new LineSegment(tipLeftX, tipBottomY));
			path.add(new LineSegment(upperRightX, lowerRightY));
			path.add(new LineSegment(outerRightX, outerBottomY));
			path.add(new LineSegment(leftX, lowerLeftY));
			path.add(new LineSegment(tipRightX, tipBottomY2));
			path.add(new LineSegment(width / 2, height));
			path.add(new LineSegment(innerRightX, tipBottomY2));
			path.add(new LineSegment(width / 4, lowerLeftY));
			path.add(new LineSegment(outerLeftX, outerBottomY));
			path.add(new LineSegment(upperLeftX, lowerRightY));
			path.add(new LineSegment(innerLeftX, tipBottomY));
			path.add(new ClosePathSegment());
			result.add(path);
		}
		return result;
	}

	@Override
	public final void updateGuides() {
		// clamp the adjustment to [0, 50000]
		double adj = adjust;
		if (adj < 0) {
			adj = 0;
		}
		else if (adj > 50000) {
			adj = 50000;
		}

		// With width 200, dx1 ≈ 86.60, so upperLeftX ≈ 13.40 and upperRightX ≈ 186.60.
		double dx1 = width / 2
				* Math.cos(Math.toRadians(30));

		double dy4 = height / 2
				* Math.sin(Math.toRadians(60));

		upperLeftX = width / 2 - dx1;

		// leftX is the three-quarter line, 150 for width 200; getPaths pairs it with width / 4 on
		// the opposite side.
		leftX = width * 3 / 4;

		upperRightX = width / 2 + dx1;

		upperLeftY = height / 2 - dy4;

		lowerRightY = height * 3 / 4;

		lowerLeftY = height / 2 + dy4;

		// At adj 0, every inner vertex collapses onto the centre. With width 200 and the default
		// 37500, dx6 = 75, giving dx3 ≈ 72.44, dx2 ≈ 53.03 and dx4 ≈ 19.41, so innerLeftX ≈ 27.56.
		double dx6 = width / 2 * adj / 50000;

		double dy6 = height / 2 * adj / 50000;

		double dx3 = dx6 * Math.cos(Math.toRadians(15));

		double dx2 = dx6 * Math.cos(Math.toRadians(45));

		double dx4 = dx6 * Math.cos(Math.toRadians(75));

		// With height 100, dy6 = 37.5 and dy5 ≈ 36.22, so innerBottomY2 ≈ 13.78 lies just below
		// the top point.
		double dy5 = dy6 * Math.sin(Math.toRadians(75));

		double dy2 = dy6 * Math.sin(Math.toRadians(45));

		double dy1 = dy6 * Math.sin(Math.toRadians(15));

		innerLeftX = width / 2 - dx3;

		outerLeftX = width / 2 - dx2;

		innerRightX = width / 2 - dx4;

		tipRightX = width / 2 + dx4;

		outerRightX = width / 2 + dx2;

		tipLeftX = width / 2 + dx3;

		innerBottomY2 = height / 2 - dy5;

		outerTopY = height / 2 - dy2;

		innerTopY = height / 2 - dy1;

		tipBottomY = height / 2 + dy1;

		outerBottomY = height / 2 + dy2;

		tipBottomY2 = height / 2 + dy5;

		topY = height / 2 - dy6;
	}
}
