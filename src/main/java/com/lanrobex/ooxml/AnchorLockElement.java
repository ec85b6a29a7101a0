package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AnchorLockElement {
	public AnchorLockElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface AnchorLockListener {
	}
	public static interface Listener {
	}
}
