package com.lanrobex.sdk;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class InternalCopyListener {
	public void onCopy(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
