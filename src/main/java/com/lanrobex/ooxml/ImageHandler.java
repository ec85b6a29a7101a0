package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageHandler extends ElementHandler2 {
	public ImageHandler(Object p0, boolean p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ImageListener {
	}
	public static interface Listener {
	}
}
