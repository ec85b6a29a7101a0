/*
 * Outlines a ten-pointed star in the inherited box. adjust pulls the inner vertices toward or away
 * from the centre, and heightFactor scales the horizontal offsets of both outer and inner
 * vertices. updateGuides clamps adjust but uses heightFactor as given, then writes every field
 * that getPaths and getTextRect read, so it must run before either. The path alternates ten outer
 * vertices with ten inner ones.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star10Shape extends ShapeBase {
	private double adjust = 42533;
	/**
	 * For width 200, the default gives dx6 ≈ 105.15 and dx1 ≈ 100.0, so the left and right outer
	 * vertices land almost exactly on the box edges.
	 */
	private double heightFactor = 105146;
	private double innerTopY2;
	private double outerLeftX;
	private double outerRightX;
	private double innerTopY;
	private double innerBottomY;
	private double outerBottomY;
	private double innerMidLeftX;
	private double innerMidRightX;
	private double midLeftX;
	private double midRightX;
	private double midTopY;
	private double midBottomY;
	private double innerLeftX;
	private double innerRightX;
	private double topY;
	private double tipLeftX;
	private double tipRightX;
	private double innerMidTopY;
	private double tipBottomY;

	public Star10Shape() {
	}

	public Star10Shape(double adj, double hf) {
		this();
		adjust = adj;
		heightFactor = hf;
	}

	/**
	 * Each missing key keeps its default value.
	 */
	public Star10Shape(Map<String, Double> values) {
		this();
		Double v = values.get("adj");
		if (v != null) {
			adjust = v;
		}
		v = values.get("hf");
		if (v != null) {
			heightFactor = v;
		}
	}

	@Override
	public final Rectangle getTextRect() {
		return new Rectangle((int) midLeftX, (int) midTopY, (int) midRightX,
				(int) midBottomY);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> result = new ArrayList<ShapePath>();
		{
			ShapePath path = new ShapePath();
			// The path starts at the upper-left outer vertex and runs over the top, down the right
			// side, across the bottom and back up the left, alternating outer and inner vertices.
			path.add(new MoveToSegment(outerLeftX, innerTopY));
			path.add(new LineSegment(midLeftX, midTopY));
			path.add(new LineSegment(innerLeftX, innerTopY2));
			path.add(new LineSegment(innerMidLeftX, innerMidTopY));
			path.add(new LineSegment(width / 2, 0));
			path.add(new LineSegment(innerMidRightX, innerMidTopY));
			path.add(new LineSegment(innerRightX, innerTopY2));
			path.add(new LineSegment(midRightX, midTopY));
			path.add(new LineSegment(outerRightX, innerTopY));
			path.add(new LineSegment(tipLeftX, height / 2));
			path.add(new LineSegment(outerRightX, innerBottomY));
			path.add(new LineSegment(midRightX, midBottomY));
			path.add(new LineSegment(innerRightX, outerBottomY));
			path.add(new LineSegment(innerMidRightX, tipBottomY));
			path.add(new LineSegment(width / 2, height));
			path.add(new LineSegment(innerMidLeftX, tipBottomY));
			path.add(new LineSegment(innerLeftX, outerBottomY));
			path.add(new LineSegment(midLeftX, midBottomY));
			path.add(new LineSegment(outerLeftX, innerBottomY));
			path.add(new LineSegment(tipRightX, height / 2));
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

		// heightFactor is not clamped. A negative value mirrors every horizontal offset, and a
		// value above the default pushes outer vertices past the box sides.
		double hf = heightFactor;

		double dx6 = width / 2 * hf / 100000;

		double dx1 = dx6 * 95106 / 100000;

		double dx2 = dx6 * 58779 / 100000;

		outerLeftX = width / 2 - dx1;

		innerLeftX = width / 2 - dx2;

		innerRightX = width / 2 + dx2;

		outerRightX = width / 2 + dx1;

		// These vertical offsets ignore both adjustments. With height 100, dy6 ≈ 40.45, so
		// innerTopY2 ≈ 9.55.
		double dy6 = height / 2 * 80902 / 100000;

		double dy3 = height / 2 * 30902 / 100000;

		innerTopY2 = height / 2 - dy6;

		innerTopY = height / 2 - dy3;

		innerBottomY = height / 2 + dy3;

		outerBottomY = height / 2 + dy6;

		// dx3 depends on both heightFactor, through dx6, and adjust, while dy2 depends only on
		// height and adjust. With width 200 and the defaults, dx3 ≈ 89.44, dx4 ≈ 72.36 and
		// midLeftX ≈ 27.64.
		double dx3 = dx6 * adj / 50000;

		double dy2 = height / 2 * adj / 50000;

		double dx4 = 80902 * dx3 / 100000;

		double dx5 = 30902 * dx3 / 100000;

		double dy3a = 95106 * dy2 / 100000;

		double dy5 = 58779 * dy2 / 100000;

		innerMidLeftX = width / 2 - dx5;

		innerMidRightX = width / 2 + dx5;

		innerMidTopY = height / 2 - dy3a;

		tipBottomY = height / 2 + dy3a;

		midLeftX = width / 2 - dx4;

		midRightX = width / 2 + dx4;

		midTopY = height / 2 - dy5;

		midBottomY = height / 2 + dy5;

		// tipLeftX lies right of centre and is the inner vertex between the two right-hand outer
		// points in getPaths; tipRightX mirrors it on the left.
		tipLeftX = width / 2 + dx3;

		tipRightX = width / 2 - dx3;

		topY = height / 2 - dy2;
	}
}
