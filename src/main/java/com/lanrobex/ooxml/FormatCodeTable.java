package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FormatCodeTable {
	public FormatCodeTable(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void addNumberFormat(int p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getFormatCode(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
