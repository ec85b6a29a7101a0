package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public enum WrapType {
	FloatOverText, Inline, LineInTextBelow, Square, Through, Tight, TopAndBottom, UnKnown;
	public Object getLayerLevel() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isBehind() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isInFront() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isOverlay() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean wrapsText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
