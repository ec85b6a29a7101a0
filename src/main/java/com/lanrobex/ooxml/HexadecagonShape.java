/*
 * Builds the outline of a sixteen-pointed star inside the inherited width-by-height box, with one
 * adjustment setting how far the sixteen inner vertices sit from the centre. updateGuides clamps
 * the adjustment and derives every coordinate field from width, height and that value. getPaths
 * and getTextRect only read those fields, so updateGuides has to run after any change of size or
 * adjustment and before either is called; otherwise they see stale or zero coordinates. The single
 * closed path alternates outer vertices at fixed fractions of the half-width and half-height with
 * inner vertices scaled by the adjustment.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HexadecagonShape extends ShapeBase {
	/**
	 * Raw adjustment, stored as given and clamped to [0, 50000] only inside updateGuides, so
	 * out-of-range values survive construction unchanged.
	 */
	private double adjust = 37500;
	/**
	 * The coordinate fields below are written only by updateGuides, in the same units as width and
	 * height.
	 */
	private double centerRadiusX;
	private double outerTopX;
	private double outerLeftX;
	private double innerLeftY;
	private double innerLeftX;
	private double upperLeftX;
	private double upperLeftY2;
	private double lowerLeftX;
	private double lowerLeftY2;
	private double upperLeftX2;
	private double innerTopY;
	private double lowerLeftY;
	private double outerEdgeX;
	private double outerEdgeY;
	private double farRightX;
	private double farBottomY;
	private double farLeftX;
	private double farTopY;
	private double innerEdgeX;
	private double innerEdgeY;
	private double edgeTopY;
	private double edgeRightX;
	private double edgeBottomY;
	private double edgeLeftX;
	private double midRightY;
	private double midBottomX;
	private double midLeftY;
	private double midTopX;
	private double outerBottomY;
	private double tipLeftX;
	private double tipTopY;
	private double tipRightX;
	private double tipBottomY;

	public HexadecagonShape() {
	}

	public HexadecagonShape(double adj) {
		this();
		adjust = adj;
	}

	/**
	 * A missing "adj" key leaves the default of 37500 in place.
	 */
	public HexadecagonShape(Map<String, Double> values) {
		this();
		Double v = values.get("adj");
		if (v != null) {
			adjust = v;
		}
	}

	@Override
	public final Rectangle getTextRect() {
		// Each guide value is cast to int, truncating toward zero, so fractional positions lose
		// their fraction.
		return new Rectangle((int) tipLeftX, (int) tipTopY, (int) tipRightX,
				(int) tipBottomY);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> result = new ArrayList<ShapePath>();
		{
			ShapePath path = new ShapePath();
			// Starts at the left middle and visits the top, right and bottom extremes in that
			// order, switching between an outer and an inner vertex at every step, which gives 32
			// vertices in all.
			path.add(new MoveToSegment(0, height / 2));
			path.add(new LineSegment(edgeLeftX, edgeTopY));
			path.add(new LineSegment(outerTopX, lowerLeftY2));
			path.add(new LineSegment(edgeRightX, edgeBottomY));
			path.add(new LineSegment(outerLeftX, lowerLeftY));
			path.add(new LineSegment(innerEdgeX, innerEdgeY));
			path.add(new LineSegment(innerLeftY, outerBottomY));
			path.add(new LineSegment(outerEdgeX, outerEdgeY));
			path.add(new LineSegment(width / 2, 0));
			path.add(new LineSegment(farRightX, outerEdgeY));
			path.add(new LineSegment(innerLeftX, outerBottomY));
			path.add(new LineSegment(farBottomY, innerEdgeY));
			path.add(new LineSegment(upperLeftX, lowerLeftY));
			path.add(new LineSegment(farLeftX, edgeBottomY));
			path.add(new LineSegment(upperLeftY2, lowerLeftY2));
			path.add(new LineSegment(farTopY, edgeTopY));
			path.add(new LineSegment(width, height / 2));
			path.add(new LineSegment(farTopY, midRightY));
			path.add(new LineSegment(upperLeftY2, upperLeftX2));
			path.add(new LineSegment(farLeftX, midBottomX));
			path.add(new LineSegment(upperLeftX, lowerLeftX));
			path.add(new LineSegment(farBottomY, midLeftY));
			path.add(new LineSegment(innerLeftX, innerTopY));
			path.add(new LineSegment(farRightX, midTopX));
			path.add(new LineSegment(width / 2, height));
			path.add(new LineSegment(outerEdgeX, midTopX));
			path.add(new LineSegment(innerLeftY, innerTopY));
			path.add(new LineSegment(innerEdgeX, midLeftY));
			path.add(new LineSegment(outerLeftX, lowerLeftX));
			path.add(new LineSegment(edgeRightX, midBottomX));
			path.add(new LineSegment(outerTopX, upperLeftX2));
			path.add(new LineSegment(edgeLeftX, midRightY));
			// Closing joins the last inner vertex back to the left-middle start point.
			path.add(new ClosePathSegment());
			result.add(path);
		}
		return result;
	}

	@Override
	public final void updateGuides() {
		// clamp the adjustment to [0, 50000]
		double adj = adjust;
		// For example, 60000 becomes 50000 and -10 becomes 0, so the inner radius never exceeds
		// the half-size or turns negative.
		if (adj < 0) {
			adj = 0;
		}
		else if (adj > 50000) {
			adj = 50000;
		}

		// With width 200, dx1 = 100 * 92388 / 100000 = 92.388, so outerTopX = 100 - 92.388 =
		// 7.612.
		double dx1 = width / 2 * 92388 / 100000;

		double dx2 = width / 2 * 70711 / 100000;

		double dx3 = width / 2 * 38268 / 100000;

		double dy1 = height / 2 * 92388 / 100000;

		double dy2 = height / 2 * 70711 / 100000;

		double dy3 = height / 2 * 38268 / 100000;

		outerTopX = width / 2 - dx1;

		outerLeftX = width / 2 - dx2;

		innerLeftY = width / 2 - dx3;

		innerLeftX = width / 2 + dx3;

		upperLeftX = width / 2 + dx2;

		upperLeftY2 = width / 2 + dx1;

		outerBottomY = height / 2 - dy1;

		lowerLeftY = height / 2 - dy2;

		lowerLeftY2 = height / 2 - dy3;

		upperLeftX2 = height / 2 + dy3;

		lowerLeftX = height / 2 + dy2;

		innerTopY = height / 2 + dy1;

		// dx4 grows linearly with adj. At 50000 it is the full half-width, and at 0 every inner
		// vertex collapses onto the centre. With width 200 and the default 37500, dx4 = 75.
		double dx4 = width / 2 * adj / 50000;

		double dy4 = height / 2 * adj / 50000;

		// Continuing the example, dx5 = 98079 * 75 / 100000 ≈ 73.56, so edgeLeftX ≈ 26.44.
		double dx5 = 98079 * dx4 / 100000;

		double dx6 = 83147 * dx4 / 100000;

		double dx7 = 55557 * dx4 / 100000;

		double dx8 = 19509 * dx4 / 100000;

		double dy5 = 98079 * dy4 / 100000;

		double dy6 = 83147 * dy4 / 100000;

		double dy7 = 55557 * dy4 / 100000;

		double dy8 = 19509 * dy4 / 100000;

		edgeLeftX = width / 2 - dx5;

		edgeRightX = width / 2 - dx6;

		innerEdgeX = width / 2 - dx7;

		outerEdgeX = width / 2 - dx8;

		farRightX = width / 2 + dx8;

		farBottomY = width / 2 + dx7;

		farLeftX = width / 2 + dx6;

		farTopY = width / 2 + dx5;

		outerEdgeY = height / 2 - dy5;

		innerEdgeY = height / 2 - dy6;

		edgeBottomY = height / 2 - dy7;

		edgeTopY = height / 2 - dy8;

		midRightY = height / 2 + dy8;

		midBottomX = height / 2 + dy7;

		midLeftY = height / 2 + dy6;

		midTopX = height / 2 + dy5;

		// With dx4 = 75, dx9 ≈ 53.03, so the text box spans x ≈ 46.97 to 153.03.
		double dx9 = dx4 * Math.cos(Math.toRadians(45));

		double dy9 = dy4 * Math.sin(Math.toRadians(45));

		tipLeftX = width / 2 - dx9;

		tipTopY = height / 2 - dy9;

		tipRightX = width / 2 + dx9;

		tipBottomY = height / 2 + dy9;

		centerRadiusX = height / 2 - dy4;
	}
}
