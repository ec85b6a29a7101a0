package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

/**
 * The handles of the object selected in a Word view: one handle drawable at each of the ten
 * transform points of the view's current transform handle (TransformHandles.Handle), and the paint
 * the touch handlers draw the object's outline with.
 */
public class Caret {
	public final Drawable handle;
	public final int width;
	public final int height;
	public final Rect[] handleRects = new Rect[TransformHandles.Handle.values().length];
	public final boolean[] handleVisible = new boolean[TransformHandles.Handle.values().length];
	public final Paint paint = new Paint();
	/** Set when the view must scroll to the caret once it has its size. */
	public boolean pendingScroll;
	/** The selected object's transform handle; the empty handle when nothing is selected. */
	public TransformHandle transform = new TransformHandle.EmptyHandle(0);

	public Caret(Drawable handle) {
		this.handle = handle;
		this.width = handle.getIntrinsicWidth();
		this.height = handle.getIntrinsicHeight();
		Arrays.fill(handleVisible, true);
		paint.setAntiAlias(true);
	}

	/** Draws the handles around the selected object; nothing when none is selected. */
	public void draw(Canvas canvas) {
		if (transform == null || transform.getBounds().isEmpty()) {
			return;
		}
		Point[] points = transform.getPoints();
		if (!TransformHandles.buildHandleRects(handleRects, points, width / 2, height / 2)) {
			return;
		}
		for (int i = 0; i < handleRects.length; i++) {
			if (handleVisible[i]) {
				handle.setBounds(handleRects[i]);
				handle.draw(canvas);
			}
		}
	}

	/** The handles are drawn steadily; the text caret's blinking is the view's (WordView.redrawTask). */
	public void stopBlink() {
	}
}
