package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideInfo extends Record2 {
	public EscherContainer getDateTime() {
		throw new UnsupportedOperationException("UNWRITTEN");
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
