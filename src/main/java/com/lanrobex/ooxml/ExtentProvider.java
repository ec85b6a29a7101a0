package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ExtentProvider {
	public default Geometry createShape() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default Geometry toGeometry() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
