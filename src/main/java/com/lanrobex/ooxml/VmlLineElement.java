package com.lanrobex.ooxml;

/** Skeleton from its callers (v:line inside a VML group; not the DrawingML ln handler LineElement); UNWRITTEN bodies are not written yet. */
public class VmlLineElement extends ElementHandler8 {
	public VmlLineElement(Group2 p0, boolean p1) {
		super(-5, "line", p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface LineListener {
	}
}
