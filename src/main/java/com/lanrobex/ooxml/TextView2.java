package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextView2 extends ShapeView<GroupShape> {
	public TextView2(ChartContext p0, ChartModel p1, GroupShape p2) {
		super(p0, p1, p2, null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
