package com.lanrobex.ooxml;

import android.graphics.Canvas;

/**
 * Something the Word view draws on its canvas (a floating object, a text line, the watermark).
 * Not the chart's c:layout handler LayoutElement.
 */
public abstract class LayoutDrawable {
	public abstract void draw(Canvas canvas);

	/** Draws this item on the view's canvas. */
	public void render(Canvas canvas) {
		draw(canvas);
	}
}
