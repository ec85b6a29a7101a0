package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PathElement extends ElementHandler2 {
	public PathElement(Object p0) {
		super(-5, "path");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface PathListener {
		void onDrawing2(Drawing2 p0);
	}
}
