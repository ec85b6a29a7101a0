package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DefaultListeners {
	public static TextEventSource create() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
