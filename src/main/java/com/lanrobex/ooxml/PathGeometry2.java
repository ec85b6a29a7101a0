package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PathGeometry2 extends Geometry {
	public PathGeometry2(CustomGeometry p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CustomGeometry getCustomGeometry() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
