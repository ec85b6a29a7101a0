package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellHelper {
	public static boolean isDateFormat(Cell p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
