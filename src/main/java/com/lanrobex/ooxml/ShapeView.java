/*
 * Base for views that draw one Shape onto a Canvas. A view holds its shape, style, context and
 * scale listener. Its TransformHolder reads placement through the inner ShapeDataSource: the
 * shape's own properties, and for a placeholder attached with setParent, the parent view's source.
 * updateTransform turns offset, extent, flips and rotation into a matrix and its inverse, and draw
 * only concatenates that matrix. updateTransform should therefore run before drawing, and
 * subclasses draw after super.draw so they work in shape-local coordinates.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import javax.annotation.Nullable;

public abstract class ShapeView<T extends Shape> {
	
	protected final ChartContext context;
	public T shape;
    public SlideBase style;	
    protected final TransformHolder transform;
	/**
	 * Kept as the inverse of transformMatrix and refreshed on every updateTransform.
	 */
	private final Matrix inverseMatrix;
	private final Paint outlinePaint;
	private final Matrix transformMatrix;
	private final ChartListener scale;
	private boolean needsRedraw;
	ShapeView<?> parentView;
	
	public ShapeView(final ChartContext context, final SlideBase style, final T shape, final ChartListener scale) {
		this.context = context;
		this.style = style;
		this.shape = shape;
		this.transform = new TransformHolder(new ShapeDataSource());
		this.scale = scale;
		this.transformMatrix = new Matrix();
		this.inverseMatrix = new Matrix();
		this.outlinePaint = new Paint();
		this.outlinePaint.setColor(Color.RED);
		this.outlinePaint.setStyle(Paint.Style.STROKE);
		
		this.needsRedraw = false;
	}

	public final ChartContext getContext() {
		return this.context;
	}

	protected final double getScaleX() {
		return this.scale.getScaledWidth2();
	}

	protected final double getScaleY() {
		return this.scale.getScaledHeight2();
	}

	/**
	 * The extent is in document units. It is converted to pixels, then multiplied by the
	 * listener's horizontal scale.
	 */
	protected final float getScaledWidth() {
		return (float) (this.context.toPixels(this.transform.getExtent().first) * this.getScaleX());
	}

	protected final float getScaledHeight() {
		return (float) (this.context.toPixels(this.transform.getExtent().second) * this.getScaleY());
	}
	
	public void setParent(final ShapeView<?> view) {
		// Only placeholder shapes may take a parent view; any other shape fails the state check.
		Checks.checkState(this.shape.isPlaceholder());
		this.parentView = view;		
	}
	
	public void updateTransform() {
		final ValuePair offset = this.transform.getOffset();
		final float x = (float) (this.context.toPixels(offset.first) * this.getScaleX());
		final float y = (float) (this.context.toPixels(offset.second) * this.getScaleY());
		float w = this.getScaledWidth();
		float h = this.getScaledHeight();
		// rotation is stored in 60000ths of a degree
		final float angle = this.transform.getRotation() / 60000;
		
		// As an example of the existing unit rule, 5400000 gives 90 degrees.
		this.transformMatrix.reset();
		// Flips mirror about the shape's own centre line in local coordinates, before translation.
		// A zero width or height skips them.
		if (this.transform.isFlippedHorizontally() && w > 0f) {
			this.transformMatrix.postScale(-1f, 1f, w / 2f, 0f);
		}
		if (this.transform.isFlippedVertically() && h > 0f) {
			this.transformMatrix.postScale(1f, -1f, 0f, h / 2f);
		}
		
		// Translation moves the local origin to the shape's pixel offset on the slide.
		this.transformMatrix.postTranslate(x, y);
		// Rotation pivots about the shape's centre in slide pixels, so it comes after the
		// translation.
		this.transformMatrix.postRotate(angle, x + w / 2, y + h / 2);
		this.transformMatrix.invert(this.inverseMatrix);
	}

	public void onAttached() {

	}

	public void draw(final Canvas graphics2D) {
		// Only the transform is applied here; subclasses draw afterwards.
		graphics2D.concat(this.transformMatrix);


	}

	@Override
	public String toString(){
		return "ShapeView [shape=" + shape + "]";
	}
	
	final class ShapeDataSource implements ShapeSource {

		@Override
		public final Object getData() {
			return ShapeView.this.shape.getProperties();
		}

		@Override
		@Nullable
		public final ShapeSource<ShapeData> getParentSource() {
			if (ShapeView.this.parentView != null) {
				// The parent's source lets the transform fall back to the placeholder parent for
				// values the shape does not set.
				return ShapeView.this.parentView.transform.source;
			} else {
				return null;
			}
		}

	}
}
