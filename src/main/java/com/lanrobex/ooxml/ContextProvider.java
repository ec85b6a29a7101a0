package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ContextProvider {
	public default Theme getContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
