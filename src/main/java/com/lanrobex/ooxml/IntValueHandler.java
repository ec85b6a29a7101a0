package com.lanrobex.ooxml;


/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class IntValueHandler extends ElementHandler2 {
	public IntValueHandler(Object p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Callback {
		void addChild(HeaderReference value);
	}
	public static interface IntValueCallback {
		void onIntValue(DecimalNumber value);
	}
	public static interface IntValueListener {
		void applyProperty(HeaderReference value);
	}
	public static interface Listener {
		void acceptChild(HeaderReference value);
	}
}
