package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class VmlShapeTypeHandler extends ElementHandler2 {
	public VmlShapeTypeHandler(ContextHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
