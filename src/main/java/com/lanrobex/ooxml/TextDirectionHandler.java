package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextDirectionHandler extends ElementHandler2 {
	public TextDirectionHandler(Object p0) {
		super("textDirection");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface TextDirectionListener {
		void applyProperty(Justification2 p0);
	}
	public static interface Listener {
		void onTextDirection(Justification2 p0);
	}
	public static interface TextDirectionCallback {
		void onTextDirection(Justification2 value);
	}
}
