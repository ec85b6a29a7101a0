/*
 * Draws a selection frame over a drawing object. The frame is a dashed, half-transparent green
 * rectangle stroked through transformMatrix. setBounds supplies the rectangle. updateTransform
 * rebuilds the matrix from the shape's size, offset, flips and rotation, plus the inherited
 * flipState and extraRotation. Then it shifts the frame so the rotated shape's bounding box lines
 * up with the object's position. updateTransform must be called after the shape or bounds change,
 * because draw only reuses the stored matrix.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class ShapeFrameDrawer extends Highlighter {

	private Paint selectionPaint = new Paint();
	/**
	 * Held in the shape's own coordinates; the matrix maps it onto the page.
	 */
	private Rect bounds = new Rect();

	private DrawingObject shapeHost;
	protected DocumentContext layoutInfo;
	protected ImageLoader pageInfo;
	private Matrix transformMatrix;
	public ShapeFrameDrawer(DrawingObject resultArray,
			DocumentContext doLayoutInfo, ImageLoader doPageInfo) {

		shapeHost = resultArray;
		layoutInfo = doLayoutInfo;
		pageInfo = doPageInfo;

		// Strokes 5 pixels wide with alpha 125 of 255. The dash pattern alternates 5 on and 5 off,
		// starting 1 unit into the pattern.
		selectionPaint.setColor(Color.GREEN);
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setStrokeWidth(5);
		selectionPaint.setAlpha(125);
		DashPathEffect effect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		selectionPaint.setAntiAlias(true);
		selectionPaint.setPathEffect(effect);

		transformMatrix = new Matrix();
	}

	@Override
	public void draw(Canvas canvas) {
		// save and restore keep the frame's matrix from leaking into later drawing on the same
		// canvas.
		canvas.save();
		canvas.concat(transformMatrix);
		canvas.drawRect(bounds, selectionPaint);
		canvas.restore();
	}

	@Override
	public void setBounds(Rect bounds) {
		// Copies the values, so later changes to the caller's Rect do not move the frame.
		this.bounds.set(bounds);
	}

	@Override
	public void setZoom(float factor) {
		super.setZoom(factor);
	}

	@Override
	public void updateTransform() {
		// The matrix is rebuilt from scratch on each call; without reset, the transforms would
		// pile up.
		transformMatrix.reset();

		TransformProperty shapeStyle = shapeHost.getShapeStyle();

		float width = UnitConverter.convertLength(shapeStyle.getWidth());
		float height = UnitConverter.convertLength(shapeStyle.getHeight());
		// Mirrors about the shape's vertical center line. A zero or negative width skips the flip.
		if (shapeStyle.getHorizontalFlip().getValue()) {
			if (width > 0) {
				transformMatrix.postScale(-1.0f, 1.0f, width / 2.0f, 0.0f);
			}
		}
		if (shapeStyle.getVerticalFlip().getValue()) {
			if (height > 0) {
				transformMatrix.postScale(1.0f, -1.0f, 0.0f, height / 2.0f);
			}
		}
		if (flipState.mode != FlipState.Direction.NONE_FLIP) {
			width = UnitConverter.convertLength(shapeStyle.getWidth());
			height = UnitConverter.convertLength(shapeStyle.getHeight());
			// A negative ratio mirrors the frame and rescales it to the shape's size. For example,
			// bounds 200 wide on a shape 100 wide gives -2, scaled about the shape's center.
			float widthPercent = -bounds.width() / width;
			float heightPercent = -bounds.height() / height;
			switch (flipState.mode) {
			case VERTICAL_FLIP:
				transformMatrix.postScale(1, heightPercent, width / 2.0f, height / 2.0f);
				break;
			case HORIZONTAL_FLIP:
				transformMatrix.postScale(widthPercent, 1, width / 2.0f, height / 2.0f);
				break;
			default:
				break;
			}
		}

		float x = UnitConverter.convertLength(shapeStyle.getOffsetX());
		float y = UnitConverter.convertLength(shapeStyle.getOffsetY());

		// The translation comes before the rotation, so the rotation pivot below (offset plus half
		// size) is the shape's center after translation.
		transformMatrix.postTranslate(x, y);

		float rotateX = UnitConverter.convertLength(shapeStyle.getOffsetX());
		float rotateY = UnitConverter.convertLength(shapeStyle.getOffsetY());
		width = UnitConverter.convertLength(shapeStyle.getWidth());
		height = UnitConverter.convertLength(shapeStyle.getHeight());

		// rotation is stored in 60000ths of a degree
		float angle = shapeStyle.getRotation().getValue() / 60000;
		// extraRotation is added in degrees on top of the stored rotation.
		if (extraRotation != 0) {
			angle = angle + extraRotation;
		}
		
		
		transformMatrix.postRotate(angle, rotateX + width / 2, rotateY + height / 2);

		Matrix matrix = new Matrix();

		x = UnitConverter.convertLength(shapeStyle.getOffsetX());
		y = UnitConverter.convertLength(shapeStyle.getOffsetY());
		width = UnitConverter.convertLength(shapeStyle.getWidth());
		height = UnitConverter.convertLength(shapeStyle.getHeight());
		angle = shapeStyle.getRotation().getValue() / 60000;

		// unflip is the axis-aligned box around the shape after its own flips and rotation,
		// without flipState or extraRotation. For example, a 100 by 50 shape rotated 90 degrees
		// gives a 50 by 100 box.
		Rectangle2 unflip;
		if (shapeStyle.getHorizontalFlip().getValue()
				|| shapeStyle.getVerticalFlip().getValue() || (angle != 0.0f)) {
			matrix.reset();
			if (shapeStyle.getHorizontalFlip().getValue()) {
				if (width > 0) {
					matrix.postScale(-1.0f, 1.0f, width / 2.0f, 0.0f);
				}
			}
			if (shapeStyle.getVerticalFlip().getValue()) {
				if (height > 0) {
					matrix.postScale(1.0f, -1.0f, 0.0f, height / 2.0f);
				}
			}
			matrix.postTranslate(x, y);
			matrix.postRotate(angle, width / 2 + x, height / 2 + y);

			RectF rect = new RectF(x, y, width + x, height + y);
			RectF deviceRect = new RectF();
			matrix.mapRect(deviceRect, rect);
			unflip = new RectangleBuilder.Builder(deviceRect.left, deviceRect.top,
					deviceRect.width(), deviceRect.height()).build();
		} else {
			unflip = new RectangleBuilder.Builder(x, y, width, height).build();
		}

		x = UnitConverter.convertLength(shapeStyle.getOffsetX());
		y = UnitConverter.convertLength(shapeStyle.getOffsetY());
		width = UnitConverter.convertLength(shapeStyle.getWidth());
		height = UnitConverter.convertLength(shapeStyle.getHeight());
		// Moves the shape's center to the object's position plus half the box size. For example,
		// position (10, 20) with a 50 by 100 box, offset (0, 0) and size 100 by 50 shifts by (10 +
		// 25 - 50, 20 + 50 - 25) = (-15, 45).
		transformMatrix.postTranslate(
				this.shapeHost.getPositionX() + unflip.width / 2L - (x + width / 2),
				this.shapeHost.getPositionY() + unflip.height / 2L - (y + height / 2));
	}

}
