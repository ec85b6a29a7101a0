package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ClientTextbox {
	public int getBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorWrapper<ShapeDefaults> getLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getShapeId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
