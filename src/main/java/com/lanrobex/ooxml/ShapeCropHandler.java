package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeCropHandler extends TouchHandler {
	public ShapeCropHandler(WordView p0) {
		super(p0);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
