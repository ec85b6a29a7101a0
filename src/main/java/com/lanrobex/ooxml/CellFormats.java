package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellFormats {
	public static void check(CellFormat p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
