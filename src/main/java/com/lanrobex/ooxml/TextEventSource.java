package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface TextEventSource {
	public default void notifyBegin() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void notifyEnd();
}
