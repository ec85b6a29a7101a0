package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PositionHandler extends ElementHandler2 {
	public PositionHandler(PositionListener p0) {
		super("position");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PositionHandler(Listener p0) {
		super("position");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface PositionListener {
		void applyProperty(Emphasis2 p0);
	}
	public static interface Listener {
		void addProperty(Emphasis2 p0);
	}
}
