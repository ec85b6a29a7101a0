package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageHandler extends ElementHandler2 {
	public ImageHandler(Object p0, boolean p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ImageListener {
		void addChild(TextBox3 p0);
	}
	public static interface Listener {
		void addChild(VmlImage p0);
	}
}
