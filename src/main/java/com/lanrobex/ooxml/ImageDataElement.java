package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageDataElement extends ElementHandler2 {
	public ImageDataElement(Object p0) {
		super(-5, "imagedata");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ImageDataListener {
		void onColumnLayout(ColumnLayout p0);
	}
	public static interface Listener {
	}
}
