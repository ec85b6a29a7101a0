/*
 * Lays out and draws a shape's text inside the shape's text rectangle. The constructor wraps the
 * text as a document range. load sizes the layout to the rectangle and lays it out, and onDraw
 * moves the canvas to the rectangle's corner before the inherited drawing.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

public final class ShapeTextView extends NestedWordView {

	private ShapeGeometryDrawable geometryDrawable = null;
	private Rectangle bounds;

	private LayoutContainer layer = null;
	private Rect clipRect = new Rect();

	public ShapeTextView(final ShapeGeometryDrawable p_drawable, final RunAttributeList text, final ImageLoader loader) {
		super(DocumentSettings.getInstance().getContext(), loader);

		this.document = DocumentRange.forDocumentAndText(text.getDocument(), text);
		this.geometryDrawable = p_drawable;
	}

	public final void load() {
		bounds = geometryDrawable.updateMatrix();

		// The rectangle's width goes to the layout's size and its height to its depth. An
		// interrupted layout is printed and left unfinished.
		layout.setSize(bounds.getWidth());
		layout.setDepth(bounds.getHeight());

		try {
			layout.layoutFrom(document, imageLoader);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		canvas.save();

		// The rectangle is fetched again on every draw, so the text follows the current insets and
		// scale.
		final Rectangle drawBounds = geometryDrawable.updateMatrix();
		canvas.translate(drawBounds.getLeft(), drawBounds.getTop());
		super.onDraw(canvas);

		canvas.restore();
	}

	public final ShapeGeometryDrawable getGeometryDrawable() {
		return this.geometryDrawable;
	}
}
