package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PermStartHandler extends ElementHandler2 {
	public PermStartHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(Image p0);
	}
	public static interface PermStartCallback extends Listener {
	}
	public static interface PermStartListener extends Listener {
	}
}
