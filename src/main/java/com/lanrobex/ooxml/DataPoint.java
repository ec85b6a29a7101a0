package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DataPoint {
	public Color2 getColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Fill3 getFill(ComponentFactory p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static DataPoint of(int p0, Color2 p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
