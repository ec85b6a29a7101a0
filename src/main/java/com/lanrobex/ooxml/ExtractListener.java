package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ExtractListener {
	public void onCancelled() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onError(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onFinish() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
