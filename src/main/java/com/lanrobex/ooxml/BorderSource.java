package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface BorderSource {
	public default LineProperty buildLineStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default LineProperty toLineProperty() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
