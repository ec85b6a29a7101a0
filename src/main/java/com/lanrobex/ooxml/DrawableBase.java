package com.lanrobex.ooxml;

import android.graphics.Canvas;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawableBase {
	public void clearSelection() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void draw(Canvas p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DrawingObject getAnchor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DrawingObject getDrawingObject() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LayoutContainer getLayer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public GeometryDrawable2 hitTest(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String toString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
