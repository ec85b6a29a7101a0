package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class UnknownData extends PropertyValue {
	public UnknownData(Object p0, Object p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLength() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ElementRangeKind getMajor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getMinor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	@Override
	public boolean isEqualTo(PropertyValue p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
