package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StockObjects {
	public static Drawable2 getStockObject(StockId p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
