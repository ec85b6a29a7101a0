package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface DataItem {
	public default double getMax() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default double getMin() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
