package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellFormatCheck {
	public static boolean isSpecial(Cell p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
