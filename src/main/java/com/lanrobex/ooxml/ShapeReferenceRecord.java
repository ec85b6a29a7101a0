package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeReferenceRecord extends ElementBase2 {
	public void setLastShapeId(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setShapeCount(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
