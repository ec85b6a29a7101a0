package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellRangeRecord {
	public CellRangeRecord(Object p0, Object p1, Object p2, Object p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellRangeRecord(Object p0, Object p1, Object p2, Object p3, int p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static CellRangeRecord parse(String p0, Workbook p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
