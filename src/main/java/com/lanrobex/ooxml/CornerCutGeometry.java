/*
 * Builds a closed eight-sided outline by cutting straight diagonals off the corners of the shape
 * box. The constructors only store the two adjusts (defaults 0 and 16667, map keys adj1 and adj2).
 * updateGuides turns the adjusts into coordinates using shapeWidth and shapeHeight, and getPaths
 * and getTextRect only read those guide fields. So updateGuides has to run after every size or
 * adjust change, and before either reader is called.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CornerCutGeometry extends ShapeGeometry {
	//Guides
	private double cornerX, topRightX, rightCornerX, bottomCornerY, cornerY, bottomLeftY, midCorner, midX, midY;
	private double adjust1 = 0, adjust2 = 16667;

	public CornerCutGeometry(double a, double b) {
		this();
		this.adjust1 = a;
		this.adjust2 = b;
	}

	public CornerCutGeometry() {
	}

	public CornerCutGeometry(Map<String, Double> params) {
		this();
		Double adj1 = params.get("adj1");
		if (adj1 != null) {
			this.adjust1 = adj1;
		}
		Double adj2 = params.get("adj2");
		if (adj2 != null) {
			this.adjust2 = adj2;
		}
	}

	@Override
	public final Rectangle getTextRect() {
		return new Rectangle((int) this.midCorner, (int) this.midCorner, (int) this.midX, (int) this.midY);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.add(new MoveToSegment(this.cornerX, 0));
		path.add(new LineSegment(this.topRightX, 0));
		path.add(new LineSegment(this.shapeWidth, this.cornerY));
		path.add(new LineSegment(this.shapeWidth, this.bottomCornerY));
		path.add(new LineSegment(this.rightCornerX, this.shapeHeight));
		path.add(new LineSegment(this.cornerY, this.shapeHeight));
		path.add(new LineSegment(0, this.bottomLeftY));
		path.add(new LineSegment(0, this.cornerX));
		// 闭合
		path.add(new ClosePathSegment());
		paths.add(path);
		return paths;
	}

	@Override
	public final void updateGuides() {
		// Each adjust is clamped to 0..50000 and read as hundred-thousandths of the shorter side,
		// so a cut is at most half of it. Width 200, height 100 and adjust 20000 give cornerX =
		// 100 * 20000 / 100000 = 20, while 80000 is clamped to 50000 and gives 50.
		double a1 = this.adjust1;
		double a2 = this.adjust2;
		if (a1 < 0)
			a1 = 0;
		else if (a1 > 50000)
			a1 = 50000;
		if (a2 < 0)
			a2 = 0;
		else if (a2 > 50000)
			a2 = 50000;
		this.cornerX = Math.min(this.shapeWidth, this.shapeHeight) * a1 / 100000;
		this.rightCornerX = 0 + this.shapeWidth - this.cornerX;
		this.bottomCornerY = 0 + this.shapeHeight - this.cornerX;
		this.cornerY = Math.min(this.shapeWidth, this.shapeHeight) * a2 / 100000;
		this.topRightX = 0 + this.shapeWidth - this.cornerY;
		this.bottomLeftY = 0 + this.shapeHeight - this.cornerY;
		// The text inset is half the deeper of the two cuts: cuts of 20 and 16.667 give midCorner
		// 10.
		double maxCutAdjust = 0 + this.cornerX > 0 + this.cornerY ? 0 + this.cornerX : 0 + this.cornerY;

		this.midCorner = 1 * maxCutAdjust / 2;
		this.midX = 0 + this.shapeWidth - this.midCorner;
		this.midY = 0 + this.shapeHeight - this.midCorner;
	}
}
