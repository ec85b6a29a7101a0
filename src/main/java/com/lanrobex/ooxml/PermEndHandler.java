package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PermEndHandler extends ElementHandler2 {
	public PermEndHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void accept(FieldCode2 p0);
	}
	public static interface PermEndCallback extends Listener {
	}
	public static interface PermEndListener extends Listener {
	}
}
