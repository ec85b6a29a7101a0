package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableBordersHandler extends ElementHandler2 {
	public TableBordersHandler(Object p0, Object p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
