package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeContainer2 {
	public Object fillContainer;
	public void addChild(ShapeProperties5 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
