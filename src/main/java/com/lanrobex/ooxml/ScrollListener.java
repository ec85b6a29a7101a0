package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ScrollListener {
	public static ScrollListener EMPTY;
	public static ScrollListener NONE;
	public void onScroll(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onScrollChanged(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onScrolled(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
