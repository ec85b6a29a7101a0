package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideBackground {
	public SlideBackground(DocumentContext2 p0, boolean p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFill(Fill3 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorMap getColorMap() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
