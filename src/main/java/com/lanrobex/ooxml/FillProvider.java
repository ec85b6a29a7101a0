package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface FillProvider {
	public default Fill3 build() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default Fill3 createFill() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
