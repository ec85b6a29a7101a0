package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TypefaceHandler {
	public TypefaceHandler(RunPropertiesHandler2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
}
