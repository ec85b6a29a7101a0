package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StockId {
	public static StockId fromValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object name() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
