package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Layout extends ShapeLayout {
	public SlideMasterObject getMaster() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
