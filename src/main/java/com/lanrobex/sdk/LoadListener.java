package com.lanrobex.sdk;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LoadListener {
	public void onDocumentLoaded() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onError(Object p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onProgressChanged(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onWrongPassword() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
