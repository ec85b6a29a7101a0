package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ProgressCallback {
	String getText();
	public default void onElement() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void onProgress(long p0, long p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setProgress(int p0);
}
