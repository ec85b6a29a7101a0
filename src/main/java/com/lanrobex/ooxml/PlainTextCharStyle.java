package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PlainTextCharStyle extends StyleEntry {
	public PlainTextCharStyle(int p0, DocumentContext p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
