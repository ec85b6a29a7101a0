package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideInfo extends Record2 {
	public EscherContainer getDateTime() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** The drawing (shape tree) of the slide. */
	public EscherContainer getDrawing() {
		return getShapeTree();
	}
	public EscherContainer getFooter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer getHeader() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer getShapeTree() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherContainer getSlideNumber() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
