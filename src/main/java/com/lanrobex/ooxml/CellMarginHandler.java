package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellMarginHandler extends ElementHandler2 {
	public CellMarginHandler(WidthParser.WidthListener p0, String p1) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
