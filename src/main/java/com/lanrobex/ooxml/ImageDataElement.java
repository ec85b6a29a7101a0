package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageDataElement {
	public ImageDataElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ImageDataListener {
	}
	public static interface Listener {
	}
}
