package com.lanrobex.ooxml;

/** Skeleton from its callers (a view's text-selection mode); UNWRITTEN bodies are not written yet. */
public class SelectionMode {
	public boolean isActive() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
