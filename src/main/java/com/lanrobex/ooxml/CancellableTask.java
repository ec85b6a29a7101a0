package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CancellableTask {
	public CancellableTask(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isCancelled() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
