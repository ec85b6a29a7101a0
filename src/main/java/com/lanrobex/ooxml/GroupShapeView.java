/*
 * Draws a group of shapes whose children are laid out in their own coordinate space. The
 * constructor derives per-axis scale factors from the group's two extents, builds a child view for
 * each child shape through the factory, and places itself once. A translation matrix then shifts
 * the children by the scaled child offset before they draw, and each transform refresh cascades
 * from the group to every child.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupShapeView extends ShapeView<GroupShape> implements ChartListener {

	/**
	 * Ratio of getExtents to getChildExtents per axis: extents 2000 over child extents 1000 give
	 * 2.0, and a zero child extent gives 1 so no division by zero occurs.
	 */
	private double xScale, yScale;
	protected List<ShapeView<?>> children;
	private Matrix transform2, inverseTransform;

	public GroupShapeView(ChartContext context, SlideBase model, GroupShape shape, ChartListener parent) {
		super(context, model, shape, parent);
		{
			NonNegativeLongPair childSize = this.transform.getExtents();
			NonNegativeLongPair parentSize = this.transform.getChildExtents();
			long cx = parentSize.first;
			long cy = parentSize.second;
			if (cx != 0)
				xScale = childSize.first / (double) cx;
			else
				xScale = 1;
			if (cy != 0)
				yScale = childSize.second / (double) cy;
			else
				yScale = 1;
		}
		this.children = new ArrayList<ShapeView<?>>();
		this.transform2 = new Matrix();
		this.inverseTransform = new Matrix();
		if (shouldCreateChildren()) {
			Iterator<Shape> it = shape.childIterator();
			while (it.hasNext())
				children.add(ShapeViewFactory.create(context, model, it.next(), this));
		}
		// Placed at once, as the leaf views place themselves, so a group drawn without a refresh
		// (a printed slide) moves its children to its own offset.
		super.updateTransform();
		updateTransform2();
	}

	private void updateTransform2() {
		LongPair p = this.transform.getChildOffset();
		// The child offset is converted to pixels and multiplied by the combined scale, so a child
		// placed at that offset lands at the group's own origin.
		float tx = (float) (this.context.toPixels((int) p.first) * getScaledWidth2()), ty = (float) (this.context.toPixels((int) p.second) * getScaledHeight2());
		this.transform2.setTranslate(-tx, -ty);
		this.transform2.invert(inverseTransform);
	}

	@Override
	public final void setParent(ShapeView<?> parent) {
		// Reparenting a group is rejected; it keeps the parent passed to its constructor.
		throw new UnsupportedOperationException();
	}

	@Override
	public final void updateTransform() {
		super.updateTransform();
		updateTransform2();
		for (ShapeView<?> child : children)
			child.updateTransform();
	}

	@Override
	public final void onAttached() {
		super.onAttached();
		for (ShapeView<?> child : children)
			child.onAttached();
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.save();
		canvas.concat(transform2);
		for (ShapeView<?> child : children) {
			// Each child draws inside its own save/restore, so clip or matrix changes made by one
			// child never reach the next child.
			canvas.save();
			child.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
	}

	public final void addChild(ShapeView<?> child) {
		children.add(child);
	}

	@Override
	public final double getScaledWidth2() {
		return getScaleX() * xScale;
	}

	@Override
	public final double getScaledHeight2() {
		return getScaleY() * yScale;
	}

	protected boolean shouldCreateChildren() {
		return true;
	}

}
