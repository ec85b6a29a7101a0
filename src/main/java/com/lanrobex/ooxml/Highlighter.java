package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Highlighter {
	public boolean HORIZONTAL_FLIP;
	public boolean VERTICAL_FLIP;
	public boolean active;
	public float extraRotation;
	public FlipState flipState;
	public void draw(Canvas p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setAngle(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBounds(Rect p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFlip(FlipState p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setZoom(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void update() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void updateTransform() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
