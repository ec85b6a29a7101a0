package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ClientTextbox extends ElementBase2 {
	public int getBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getShapeId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
