/*
 * Builds a speech-bubble outline: a rounded rectangle whose border can detour out to a pointer tip
 * placed relative to its centre. The constructors store three adjusts (defaults -20833, 62500 and
 * 16667, keys adj1 to adj3). updateGuides derives the tip, the base points where the pointer
 * leaves each edge, and the corner radius. getPaths and getTextRect only read those fields, so
 * updateGuides has to run first.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WedgeRoundRectCalloutShape extends ShapeGeometry{
	
	//Guides
	private double cornerRadius;
	private double centerX, leftSide, topSide, leftGuide, centerY, topGuide, rightGuide, bottomGuide, bottomGuide2, topRightX, topRightY, bottomLeftX, bottomLeftY, innerBottom, quarterWidth, quarterHeight, cornerInset, insetWidth, insetHeight;
	private double adjust1 = -20833, adjust2 = 62500, adjust3 = 16667;

	public WedgeRoundRectCalloutShape(double a, double b, double c) {
		this();
		this.adjust1 = a;
		this.adjust2 = b;
		this.adjust3 = c;
	}

	public WedgeRoundRectCalloutShape() {
	}

	public WedgeRoundRectCalloutShape(Map<String, Double> params) {
		this();
		Double adj1 = params.get("adj1");
		if (adj1 != null) {
			this.adjust1 = adj1;
		}
		Double adj2 = params.get("adj2");
		if (adj2 != null) {
			this.adjust2 = adj2;
		}
		Double adj3 = params.get("adj3");
		if (adj3 != null) {
			this.adjust3 = adj3;
		}
	}
	
	@Override
	public final Rectangle getTextRect() {
		return new Rectangle((int) cornerInset, (int) cornerInset, (int) this.insetWidth, (int) this.insetHeight);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		
		ShapePath path = new ShapePath();
		//移点 移至(0,arc)
		path.add(new MoveToSegment(0, this.cornerRadius));
		//弧线 左上角圆弧
		path.add(new ArcToSegment(this.cornerRadius, this.cornerRadius, 1.08E7, 5.4E6));
		//横线 水平移到(左边界,0)
		path.add(new LineSegment(this.leftGuide, 0));
		// Each edge has one optional detour. When the tip is not assigned to this edge, the detour
		// point falls on the edge itself, here (leftGuide, 0), so no spike shows.
		if (this.topSide <= 0) {
			path.add(new LineSegment(this.leftSide, this.topSide));
		}
		path.add(new LineSegment(this.rightGuide, 0));
		path.add(new LineSegment(this.bottomGuide, 0));
		//弧线 右上角圆弧
		path.add(new ArcToSegment(this.cornerRadius, this.cornerRadius, 1.62E7, 5.4E6));
		path.add(new LineSegment(this.shapeWidth, this.quarterHeight));
		if (this.topRightX >= this.shapeWidth) {
			path.add(new LineSegment(this.topRightX, this.topRightY));
		}
		path.add(new LineSegment(this.shapeWidth, this.quarterWidth));
		path.add(new LineSegment(this.shapeWidth, this.innerBottom));
		//弧线 右下角圆弧
		path.add(new ArcToSegment(this.cornerRadius, this.cornerRadius, 0, 5.4E6));
		path.add(new LineSegment(this.rightGuide, this.shapeHeight));
		// In the default example bottomLeftY is 675, which is at least the height. So the bottom
		// edge detours from rightGuide 500 out to the tip (350, 675) and back to leftGuide 200.
		if (this.bottomLeftY >= this.shapeHeight) {
			path.add(new LineSegment(this.bottomLeftX, this.bottomLeftY));
		}
		path.add(new LineSegment(this.leftGuide, this.shapeHeight));
		path.add(new LineSegment(this.cornerRadius, this.shapeHeight));
		//弧线 左下角圆弧
		path.add(new ArcToSegment(this.cornerRadius, this.cornerRadius, 5.4E6, 5.4E6));
		path.add(new LineSegment(0, this.quarterWidth));
		if (this.topGuide <= 0) {
			path.add(new LineSegment(this.topGuide, this.bottomGuide2));
		}
		path.add(new LineSegment(0, this.quarterHeight));
		//闭合
		path.add(new ClosePathSegment());
		paths.add(path);
		return paths;
	}

	@Override
	public final void updateGuides() {
		// adjust1 and adjust2 are the tip's offset from the centre, in hundred-thousandths of
		// width and height, and they are not clamped. Width 1200, height 600 and the defaults give
		// x2 = -250, y2 = 375 and a tip at (350, 675), below the shape.
		double x2 = this.shapeWidth * adjust1 / 100000;
		double y2 = this.shapeHeight * adjust2 / 100000;

		this.centerX = 0 + this.shapeWidth / 2 + x2;
		this.centerY = 0 + this.shapeHeight / 2 + y2;

		// The tip goes to the top or bottom edge when its vertical offset outweighs the horizontal
		// one scaled to the box's aspect. Here tan = 600 * -250 / 1200 = -125, and 375 - 125 = 250
		// > 0, so the bottom edge is chosen.
		double tan = this.shapeHeight * x2 / this.shapeWidth;
		double useAltXGuides = Math.abs(y2) + 0 - Math.abs(tan);

		// The pointer base spans twelfths of the side, on the half nearer the tip. An x2 of -250
		// picks 2 and 5, giving leftGuide 200 and rightGuide 500 on width 1200.
		double leftRight = x2 > 0 ? 7 : 2;
		double rightGuide = x2 > 0 ? 10 : 5;
		this.leftGuide = this.shapeWidth * leftRight / 12;
		this.rightGuide = this.shapeWidth * rightGuide / 12;
		double topBottom = y2 > 0 ? 7 : 2;
		double bottomTop = y2 > 0 ? 10 : 5;
		this.quarterHeight = this.shapeHeight * topBottom / 12;
		this.quarterWidth = this.shapeHeight * bottomTop / 12;

		this.topGuide = useAltXGuides > 0 ? 0 : x2 > 0 ? 0 : this.centerX;
		this.leftSide = useAltXGuides > 0 ? (y2 > 0 ? this.leftGuide : this.centerX) : this.leftGuide;
		this.topRightX = useAltXGuides > 0 ? this.shapeWidth : x2 > 0 ? this.centerX : this.shapeWidth;
		this.bottomLeftX = useAltXGuides > 0 ? (y2 > 0 ? this.centerX : this.leftGuide) : this.leftGuide;

		this.bottomGuide2 = useAltXGuides > 0 ? this.quarterHeight : x2 > 0 ? this.quarterHeight : this.centerY;
		this.topSide = useAltXGuides > 0 ? (y2 > 0 ? 0 : this.centerY) : 0;
		this.topRightY = useAltXGuides > 0 ? this.quarterHeight : x2 > 0 ? this.centerY : this.quarterHeight;
		this.bottomLeftY = useAltXGuides > 0 ? (y2 > 0 ? this.centerY : this.shapeHeight) : this.shapeHeight;

		// The corner radius is adjust3, unclamped, in hundred-thousandths of the shorter side: 600
		// * 16667 / 100000 is about 100. The text box is inset by 0.29289 of that radius, which is
		// 1 - 1/sqrt 2, the point where the corner arc crosses the 45-degree diagonal.
		this.cornerRadius = Math.min(this.shapeWidth, this.shapeHeight) * this.adjust3 / 100000;

		this.bottomGuide = 0 + this.shapeWidth - this.cornerRadius;
		this.innerBottom = 0 + this.shapeHeight - this.cornerRadius;

		this.cornerInset = this.cornerRadius * 29289 / 100000;
		this.insetWidth = 0 + this.shapeWidth - this.cornerInset;
		this.insetHeight = 0 + this.shapeHeight - this.cornerInset;
	}
}
