package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Caret {
	public ResizeHandle handle;
	public Rect[] handleRects;
	public Object[] handleVisible;
	public int height;
	public Paint paint;
	public boolean pendingScroll;
	public Object rects;
	public Object shape;
	public String target;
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
