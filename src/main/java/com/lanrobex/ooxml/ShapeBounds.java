package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeBounds {
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Width getLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Width getTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
