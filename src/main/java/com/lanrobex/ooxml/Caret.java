package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Caret {
	public Drawable handle;
	public Rect[] handleRects;
	public boolean[] handleVisible;
	public int height;
	public Paint paint;
	public boolean pendingScroll;
	public Rect[] rects;
	public TransformHandle target;
	public TransformHandle transform;
	public int width;
	public Caret(Drawable p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void draw(Canvas p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void stopBlink() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
