package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class VAlignHandler extends ElementHandler2 {
	public VAlignHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addTextDirection(TextDirection value);
	}
	public static interface VAlignCallback {
		void onVAlign(VerticalAlignment value);
	}
	public static interface VAlignListener {
		void addChild(Justification2 value);
	}
}
