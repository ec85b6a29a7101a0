package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class VmlShapeElement extends ElementHandler8 {
	public VmlShapeElement(ContextHandler p0, ParseListener p1, boolean p2) {
		super(-5, "shape", p2);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public VmlShapeElement(Group2 p0, boolean p1) {
		super(-5, "shape", p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ShapeListener {
	}
}
