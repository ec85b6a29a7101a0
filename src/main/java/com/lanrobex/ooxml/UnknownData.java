package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class UnknownData {
	public UnknownData(Object p0, Object p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLength() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getMajor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getMinor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
