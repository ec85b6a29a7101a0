package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface Measurable {
	PieceFiles files = null;
	public default int findNodeIndex(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int length();
	public default int length2() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	String toString();
}
