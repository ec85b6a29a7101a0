package com.lanrobex.ooxml;


/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class JcHandler extends ElementHandler2 {
	public JcHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface JcCallback {
		void onJc(RowAlignment value);
	}
	public static interface Listener {
		void acceptChild(Justification value);
	}
}
