package com.lanrobex.ooxml;


/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeAnchorWriter {
	public ShapeAnchorWriter(ShapeClientAnchor p0, EscherOptRecord2 p1, EscherPropertyList p2, ArrowOptions p3, FrameSizeRecord p4, ShapeRecord2 p5, DrawingObject p6, int p7) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
