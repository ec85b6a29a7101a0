package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Point;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OutlineBuilder {
	public static void buildHandleRects(Object p0, Point[] p1, int p2, int p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean buildOutline(Path p0, Point[] p1, boolean p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
