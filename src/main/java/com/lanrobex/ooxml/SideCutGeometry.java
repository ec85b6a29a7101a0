/*
 * Builds a closed outline with diagonal cuts at its corners from two adjust values (defaults 16667
 * and 0, map keys adj1 and adj2). The constructors only store the adjusts. updateGuides converts
 * them into the coordinate fields that getPaths and getTextRect read, so it must run after any
 * size or adjust change.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SideCutGeometry extends ShapeGeometry {
	//Guides
	private double insetX, insetY, topRightX, bottomRightX, rightY, textLeft, textRight, textTop, textBottom;
	private double adjust1 = 16667, adjust2 = 0;

	public SideCutGeometry(double a, double b) {
		this();
		this.adjust1 = a;
		this.adjust2 = b;
	}

	public SideCutGeometry() {
	}

	public SideCutGeometry(Map<String, Double> params) {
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
		return new Rectangle((int) this.textLeft, (int) this.textTop, (int) this.textRight, (int) this.textBottom);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.add(new MoveToSegment(this.insetX, 0));
		path.add(new LineSegment(this.topRightX, 0));
		path.add(new LineSegment(this.shapeWidth, this.insetX));
		path.add(new LineSegment(this.shapeWidth, this.rightY));
		path.add(new LineSegment(this.bottomRightX, this.shapeHeight));
		path.add(new LineSegment(this.insetY, this.shapeHeight));
		path.add(new LineSegment(0, this.rightY));
		path.add(new LineSegment(0, this.insetX));
		// 闭合
		path.add(new ClosePathSegment());
		paths.add(path);
		return paths;
	}

	@Override
	public final void updateGuides() {
		double a1 = this.adjust1;
		double a2 = this.adjust2;
		// Both adjusts are clamped to 0..50000 and read as hundred-thousandths of the shorter
		// side. Width 300, height 120 and adjust 16667 give insetX = 120 * 16667 / 100000 =
		// 20.0004.
		if (a1 < 0)
			a1 = 0;
		else if (a1 > 50000)
			a1 = 50000;
		if (a2 < 0)
			a2 = 0;
		else if (a2 > 50000)
			a2 = 50000;
		this.insetX = Math.min(this.shapeWidth, this.shapeHeight) * a1 / 100000;
		this.topRightX = 0 + this.shapeWidth - this.insetX;
		this.insetY = Math.min(this.shapeWidth, this.shapeHeight) * a2 / 100000;
		this.bottomRightX = 0 + this.shapeWidth - this.insetY;
		this.rightY = 0 + this.shapeHeight - this.insetY;
		double maxCutAdjust = 0 + this.insetX > 0 + this.insetY ? 0 + this.insetX : 0 + this.insetY;

		// The text box sits half the deeper cut in from left and right, and half of insetX down
		// from the top. Its bottom is the midpoint of rightY and the full height, so height 120
		// with insetY 0 gives textBottom 120.
		this.textLeft = 1 * maxCutAdjust / 2;
		this.textRight = 0 + this.shapeWidth - this.textLeft;
		this.textTop = 1 * this.insetX / 2;
		this.textBottom = (this.rightY + this.shapeHeight) / 2;
	}
}
