package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TransformHolder {
	public ShapeSource<ShapeData> source;
	public TransformHolder(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public NonNegativeLongPair getChildExtents() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LongPair getChildOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ValuePair getExtent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public NonNegativeLongPair getExtents() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ValuePair getOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getRotation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFlippedHorizontally() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFlippedVertically() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
