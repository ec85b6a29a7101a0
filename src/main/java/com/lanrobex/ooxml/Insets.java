package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Insets {
	public Insets(Object p0, Object p1, Object p2, Object p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorWrapper<ShapeDefaults> getLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getRight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
