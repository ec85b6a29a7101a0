/*
 * Builds a vertical scroll as three paths over guides derived from one adjust value (default
 * 12500, map key adj). The first path fills the sheet and its curled ends without stroking. The
 * second retraces the curls in DarkenLess mode for shading, and the third, in mode None, holds the
 * outline and the detail strokes. The constructors only store the adjust. updateGuides must run
 * after any size or adjust change and before getPaths or getTextRect, which only read the guide
 * fields.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VerticalScrollPreset extends ShapeGeometry {
	//Guides
	private double inset, halfInset, quarterInset, inset1Half, doubleInset;
	private double right, innerRight, bottom, innerBottom;
	private double adjust = 12500;

	public VerticalScrollPreset(double adj) {
		this();
		this.adjust = adj;
	}

	public VerticalScrollPreset() {
	}

	public VerticalScrollPreset(Map<String, Double> params) {
		this();
		Double adj = params.get("adj");
		if (adj != null) {
			this.adjust = adj;
		}
	}

	@Override
	public final Rectangle getTextRect() {
		return new Rectangle((int) this.inset, (int) this.inset, (int) this.right, (int) this.innerBottom);
	}

	@Override
	public final List<ShapePath> getPaths() {
		List<ShapePath> paths = new ArrayList<ShapePath>();
		ShapePath path = new ShapePath();
		path.stroked = false;
		path.extrusionOk = false;
		path.add(new MoveToSegment(this.halfInset, this.shapeHeight));
		// Arc angles use the OOXML unit of 60000ths of a degree, so 5400000 is 90 degrees and
		// 10800000 is 180. Each arc takes a start angle and then a swing; a negative swing turns
		// the other way.
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 5400000, -5400000));
		path.add(new LineSegment(this.halfInset, this.innerBottom));
		path.add(new ArcToSegment(this.quarterInset, this.quarterInset, 5400000, -10800000));
		path.add(new LineSegment(this.inset, this.bottom));
		path.add(new LineSegment(this.inset, this.halfInset));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 10800000, 5400000));
		path.add(new LineSegment(this.innerRight, 0));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 16200000, 10800000));
		path.add(new LineSegment(this.right, this.inset));
		path.add(new LineSegment(this.right, this.innerBottom));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 0, 5400000));
		// 闭合
		path.add(new ClosePathSegment());
		// A MoveToSegment after ClosePathSegment starts a second subpath in the same path, here
		// the small curl near the top edge.
		path.add(new MoveToSegment(this.doubleInset, this.halfInset));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 0, 5400000));
		path.add(new ArcToSegment(this.quarterInset, this.quarterInset, 5400000, 10800000));
		path.add(new ClosePathSegment());
		paths.add(path);

		path = new ShapePath();
		path.stroked = false;
		// These curl outlines repeat the ones in the first path so they can be drawn again
		// darkened; this path stays unstroked as well.
		path.mode = ShapePath.CoordinateMode.DarkenLess;
		path.extrusionOk = false;
		path.add(new MoveToSegment(this.doubleInset, this.halfInset));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 0, 5400000));
		path.add(new ArcToSegment(this.quarterInset, this.quarterInset, 5400000, 10800000));
		path.add(new ClosePathSegment());
		path.add(new MoveToSegment(this.inset, this.innerBottom));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 0, 16200000));
		path.add(new ArcToSegment(this.quarterInset, this.quarterInset, 16200000, 10800000));
		path.add(new ClosePathSegment());
		paths.add(path);

		path = new ShapePath();
		path.extrusionOk = false;
		path.mode = ShapePath.CoordinateMode.None;
		path.add(new MoveToSegment(this.inset, this.bottom));
		path.add(new LineSegment(this.inset, this.halfInset));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 10800000, 5400000));
		path.add(new LineSegment(this.innerRight, 0));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 16200000, 10800000));
		path.add(new LineSegment(this.right, this.inset));
		path.add(new LineSegment(this.right, this.innerBottom));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 0, 5400000));
		path.add(new LineSegment(this.halfInset, this.shapeHeight));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 5400000, 10800000));
		// 闭合
		path.add(new ClosePathSegment());
		// These subpaths have no ClosePathSegment, so they form open detail lines over the outline.
		path.add(new MoveToSegment(this.inset1Half, 0));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 16200000, 10800000));
		path.add(new ArcToSegment(this.quarterInset, this.quarterInset, 5400000, 10800000));
		path.add(new LineSegment(this.doubleInset, this.halfInset));
		path.add(new MoveToSegment(this.right, this.inset));
		path.add(new LineSegment(this.inset1Half, this.inset));
		path.add(new MoveToSegment(this.halfInset, this.bottom));
		path.add(new ArcToSegment(this.quarterInset, this.quarterInset, 16200000, 10800000));
		path.add(new LineSegment(this.inset, this.innerBottom));
		path.add(new MoveToSegment(this.halfInset, this.shapeHeight));
		path.add(new ArcToSegment(this.halfInset, this.halfInset, 5400000, -5400000));
		path.add(new LineSegment(this.inset, this.bottom));
		paths.add(path);

		return paths;
	}

	@Override
	public final void updateGuides() {
		double a = this.adjust;
		// The adjust is clamped to 0..25000 of the shorter side, so the roll depth is at most a
		// quarter of it. Width 400, height 200 and 12500 give inset 25, halfInset 12.5,
		// quarterInset 6.25, inset1Half 37.5 and doubleInset 50.
		if (a < 0)
			a = 0;
		else if (a > 25000)
			a = 25000;
		this.inset = Math.min(this.shapeWidth, this.shapeHeight) * a / 100000;

		this.halfInset = this.inset * 1 / 2;
		this.quarterInset = this.inset * 1 / 4;
		this.inset1Half = 0 + this.inset + this.halfInset;
		this.doubleInset = 0 + this.inset + this.inset;

		// right and bottom sit one inset in from the far edges, and innerRight and innerBottom
		// half an inset in. Width 400 and height 200 give 375, 175, 387.5 and 187.5.
		this.right = 0 + this.shapeWidth - this.inset;
		this.innerRight = 0 + this.shapeWidth - this.halfInset;
		this.bottom = 0 + this.shapeHeight - this.inset;
		this.innerBottom = 0 + this.shapeHeight - this.halfInset;
	}
}
