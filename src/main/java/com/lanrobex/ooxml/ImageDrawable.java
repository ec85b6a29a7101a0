package com.lanrobex.ooxml;

import android.graphics.Canvas;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageDrawable {
	public Object bounds;
	public ImageDrawable(LayoutChunk p0, DocumentRange p1, ImageLoader p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void draw(Canvas p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
