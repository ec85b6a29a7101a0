package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Spacing2 {
	public int bottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean equals(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public double getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public double getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public double getX() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public double getY() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int hashCode() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int left() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int right() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String toString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int top() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
