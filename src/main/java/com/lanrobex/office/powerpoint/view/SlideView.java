package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideView {
	public void drawOnCanvas(Canvas p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void drawSlide(Canvas p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getActualSlideHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getActualSlideWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public com.lanrobex.ooxml.SlideRenderContext getRenderContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getScaledHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getScaledWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void refresh() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
