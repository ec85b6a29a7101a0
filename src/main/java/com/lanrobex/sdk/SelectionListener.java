package com.lanrobex.sdk;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SelectionListener {
	public void onSelectionChanged() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
