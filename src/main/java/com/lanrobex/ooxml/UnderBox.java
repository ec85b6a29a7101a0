package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class UnderBox extends MathBox {
	public UnderBox(UnderAtom p0, ChartContext p1, LayoutContext p2, int p3, MathStyle p4) {
		super(p1, p2, p3, p4);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
