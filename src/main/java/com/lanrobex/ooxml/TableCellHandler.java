package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableCellHandler extends TouchHandler {
	public TableCellHandler(WordView p0) {
		super(p0);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
