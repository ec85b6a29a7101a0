/*
 * Places a GeometryDrawable in the floating layout. layoutAt builds the bounds from the shape's
 * extent at an origin and passes that origin to the shape, and offset moves the bounds and pushes
 * the new top-left back, so shape, bounds and point stay in step. Wrap type, lock, behind-text,
 * anchoring and in-front answers come from the shape's DrawingObject wrap settings, and identity
 * comes from the anchor span's start offset.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

public final class ShapeFloatable extends Floatable
{
	/**
	 * Last origin given to the shape, kept equal to the bounds' top-left.
	 */
	private Point point = new Point(0, 0);

	public GeometryDrawable shape;

	public ShapeFloatable(TextSpan layer, GeometryDrawable shape)
	{
		super(layer);
		this.shape = shape;
	}

	@Override
	public final void draw(Canvas canvas)
	{
		shape.draw(canvas);
	}

	/**
	 * Example: origin (10, 20) with extent {100, 50} gives bounds from 10,20 to 110,70.
	 */
	@Override
	public final void layoutAt(int x, int y)
	{
		long[] extent = shape.getExtent();
		bounds = new RectF(x, y, x + extent[0], y + extent[1]);
		shape.setSize(x, y);
		point.set(x, y);
	}

	@Override
	public final RectF offset(int dx, int dy)
	{
		// After the base class moves the bounds, the shape and point get the new top-left,
		// truncated to int.
		RectF r = super.offset(dx, dy);
		shape.setSize((int) bounds.left, (int) bounds.top);
		point.set((int) bounds.left, (int) bounds.top);
		return r;
	}

	@Override
	public final WrapType getWrapType()
	{
		DrawingObject shapeContainer = shape.getShape();
		return shapeContainer.getShapeStyle().getAroundType().getValue();
	}

	@Override
	public final String toString()
	{
		return String.format("ShapeFloatable layerLevel:%d", getWrapType().getLayerLevel());
	}

	/**
	 * Two ShapeFloatables anchored at the same start offset share this key, so Floatable.equals
	 * treats them as equal.
	 */
	@Override
	public final String getKey()
	{
		return "shape-" + layer.getStartOffset();
	}

	/**
	 * True when the shape's wrap element is Inline (see DrawingObject.isFlippedHorizontally).
	 */
	@Override
	public final boolean isLocked()
	{
		return shape.getShape().isFlippedHorizontally();
	}

	/**
	 * True when the shape's wrap element is TopAndBottom.
	 */
	@Override
	public final boolean isBehindText()
	{
		return shape.getShape().isFlippedVertically();
	}

	/**
	 * True when a non-inline wrap measures its vertical position from the line. Each case casts
	 * the wrap element to the class matching the around type, so the two must agree or a
	 * ClassCastException follows; Inline and any unlisted type give false.
	 */
	@Override
	public final boolean isAnchored()
	{
		DrawingObject container = shape.getShape();
		WrapType wrapType = container.getWrapType();
		WrapFormat layoutFormat = container.getWrapProps();
		boolean isAnchored = false;
		switch (wrapType)
		{
			case Inline:
				break;
			case Square:
				isAnchored = ((WrapFormat.WrapSquare) layoutFormat).getPositionV().getRelativeFrom().getValue() == VerticalRelation.Line;
				break;
			case Tight:
				isAnchored = ((WrapFormat.WrapTight) layoutFormat).getPositionV().getRelativeFrom().getValue() == VerticalRelation.Line;
				break;
			case Through:
				isAnchored = ((WrapFormat.WrapThrough) layoutFormat).getPositionV().getRelativeFrom().getValue() == VerticalRelation.Line;
				break;
			case TopAndBottom:
				isAnchored = ((WrapFormat.WrapTopAndBottom) layoutFormat).getPositionV().getRelativeFrom().getValue() == VerticalRelation.Line;
				break;
			case LineInTextBelow:
				isAnchored = ((WrapFormat.WrapLineInTextBelow) layoutFormat).getPositionV().getRelativeFrom().getValue() == VerticalRelation.Line;
				break;
			case FloatOverText:
				isAnchored = ((WrapFormat.WrapFloatOverText) layoutFormat).getPositionV().getRelativeFrom().getValue() == VerticalRelation.Line;
				break;
		}
		return isAnchored;
	}

	/**
	 * Same pattern as isAnchored, but tests whether the horizontal position is measured from the
	 * character.
	 */
	@Override
	public final boolean isInFrontOfText()
	{
		DrawingObject container = shape.getShape();
		WrapType wrapType = container.getWrapType();
		WrapFormat layoutFormat = container.getWrapProps();
		boolean isInFrontOfText = false;
		switch (wrapType)
		{
			case Inline:
				break;
			case Square:
				isInFrontOfText = ((WrapFormat.WrapSquare) layoutFormat).getPositionH().getRelativeFrom().getValue() == HorizontalRelation.Character;
				break;
			case Tight:
				isInFrontOfText = ((WrapFormat.WrapTight) layoutFormat).getPositionH().getRelativeFrom().getValue() == HorizontalRelation.Character;
				break;
			case Through:
				isInFrontOfText = ((WrapFormat.WrapThrough) layoutFormat).getPositionH().getRelativeFrom().getValue() == HorizontalRelation.Character;
				break;
			case TopAndBottom:
				isInFrontOfText = ((WrapFormat.WrapTopAndBottom) layoutFormat).getPositionH().getRelativeFrom().getValue() == HorizontalRelation.Character;
				break;
			case LineInTextBelow:
				isInFrontOfText = ((WrapFormat.WrapLineInTextBelow) layoutFormat).getPositionH().getRelativeFrom().getValue() == HorizontalRelation.Character;
				break;
			case FloatOverText:
				isInFrontOfText = ((WrapFormat.WrapFloatOverText) layoutFormat).getPositionH().getRelativeFrom().getValue() == HorizontalRelation.Character;
				break;
		}
		return isInFrontOfText;
	}

	/**
	 * The container the shape is attached to, taken from the GeometryDrawable.
	 */
	@Override
	public final LayoutContainer getCell()
	{
		return shape.attachedShape;
	}
}
