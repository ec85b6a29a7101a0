package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DibDrawer {
	public void draw(Object p0, Object p1, Object p2, Object p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10, int p11, RasterOp p12) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
