package com.lanrobex.internal;

import com.lanrobex.ooxml.Cell;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellTypes {
	public static boolean isText(Cell p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
