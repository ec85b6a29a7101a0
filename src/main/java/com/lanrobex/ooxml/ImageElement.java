package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageElement extends ElementHandler8 {
	public ImageElement(Group2 p0, boolean p1) {
		super(-5, "image", p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ImageListener {
	}
}
