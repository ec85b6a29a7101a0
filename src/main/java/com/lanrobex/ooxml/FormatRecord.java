package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FormatRecord {
	public int getFormatIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getFormatString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
