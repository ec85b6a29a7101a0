package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface Measurable {
	PieceFiles files = null;
	void checkArgument(boolean p0);
	void checkArgument(boolean p0, String p1);
	public default void checkElementIndex(int p0, int p1, String p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void checkPositionIndex(int p0, int p1, String p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void checkState(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void checkState(boolean p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int findNodeIndex(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int length();
	public default int length2() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default PieceTable reallocate(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	String toString();
}
