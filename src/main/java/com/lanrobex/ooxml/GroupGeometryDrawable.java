/*
 * Draws a group of drawing objects as one drawable. It builds a child drawable for each leaf or
 * nested group and passes itself to them as their ScaleSource. It forwards attach, apply, refresh
 * and hit tests to the children in list order. Children are built fixed-position, so each child's
 * matrix comes from its own left and top in the group's child coordinate space, scaled by this
 * group's compounded scale.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public final class GroupGeometryDrawable extends GeometryDrawable implements ScaleSource {

	private double scaleX;
	private double scaleY;

	private List<GeometryDrawable> children;

	private Matrix spaceMatrix;

	public GroupGeometryDrawable(int drawOrder, DrawingObject drawingObject, DocumentContext context, ImageLoader frame,
			ScaleSource scaleSource, boolean fixedPosition) {
		super(drawOrder, drawingObject, context, frame, scaleSource, fixedPosition);

		TransformProperty transform = drawingObject.getShapeStyle();
		long w = transform.getWidth().getValue();
		long h = transform.getHeight().getValue();
		long xx = transform.getChildWidth().getValue();
		long yy = transform.getChildHeight().getValue();

		// 组尺寸与子坐标系尺寸之比
		if (xx != 0) {

			// The ratio of group size to child-space size maps child coordinates into the group: a
			// width of 2000 over a child width of 1000 gives scaleX 2. A zero child extent falls
			// back to 1 instead of dividing by zero.
			this.scaleX = (double) w / xx;
		} else {
			this.scaleX = 1;
		}
		if (yy != 0) {

			this.scaleY = (double) h / yy;
		} else {
			this.scaleY = 1;
		}

		this.children = new ArrayList<GeometryDrawable>();

		this.spaceMatrix = new Matrix();

		// Children that are neither a leaf nor a group get no drawable.
		for (DrawingObject drawingObject2 : drawingObject.getChildren()) {
			if (drawingObject2.isLeaf()) {
				GeometryDrawable geometryDrawable = new ShapeGeometryDrawable(drawOrder, drawingObject2, this.context, frame,
						this, true);
				children.add(geometryDrawable);
			} else if (drawingObject2.isGroup()) {
				GeometryDrawable geometryDrawable = new GroupGeometryDrawable(drawOrder, drawingObject2, this.context,
						frame, this, true);
				children.add(geometryDrawable);
			}

		}

		// 平移到子坐标系的原点
		this.spaceMatrix.setTranslate(-(float) (drawingObject.getMarginTop() * getScaledWidth()),
				-(float) (drawingObject.getMarginBottom() * getScaledHeight()));

	}

	@Override
	public final GeometryDrawable attach(LayoutContainer container) {
		super.attach(container);
		for (GeometryDrawable geometryDrawable : children) {
			geometryDrawable.attach(container);
		}
		return this;
	}

	@Override
	public final void draw(Canvas canvas) {

		// The outer save undoes this group's own transform, and the inner one undoes the
		// child-space shift. Each child's draw concatenates its own matrix, so the save and
		// restore around it keep that matrix away from the next sibling.
		canvas.save();

		super.draw(canvas);

		canvas.save();

		canvas.concat(this.spaceMatrix);

		for (GeometryDrawable geometryDrawable : children) {
			canvas.save();
			geometryDrawable.draw(canvas);
			canvas.restore();
		}
		canvas.restore();

		canvas.restore();

	}

	@Override
	public final double getScaledWidth() {
		// Scales compound down nested groups: a parent scale of 0.5 and a group ratio of 2 give
		// children a scale of 1.0.
		return this.scaleX * getScaleX();
	}

	@Override
	public final double getScaledHeight() {
		return this.scaleY * getScaleY();
	}

	@Override
	public final ShapeGeometryDrawable findHit(int x, int y) {
		// Returns the object returned by the first child in list order whose hit test matches.
		for (GeometryDrawable geometryDrawable : children) {
			ShapeGeometryDrawable hit = geometryDrawable.findHit(x, y);
			if (hit != null) {
				return hit;
			}
		}

		return null;
	}

	@Override
	public final void refresh() {
		for (GeometryDrawable drawable : children) {
			drawable.refresh();
		}
	}

	@Override
	public final void apply(WordView applyView) {
		for (GeometryDrawable geometryDrawable : children) {
			geometryDrawable.apply(applyView);
		}
	}

}
