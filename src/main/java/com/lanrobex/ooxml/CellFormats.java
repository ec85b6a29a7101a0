package com.lanrobex.ooxml;

/** Checks of cell formats. */
public class CellFormats {
	/** A format must carry its XF record; a missing format (a cell without one) passes. */
	public static void check(CellFormat format) {
		if (format != null && format.record == null) {
			throw new IllegalStateException("cell format without an XF record");
		}
	}
}
