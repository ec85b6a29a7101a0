package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PlainTextStyle extends StyleEntry {
	public PlainTextStyle(int p0, DocumentContext p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
