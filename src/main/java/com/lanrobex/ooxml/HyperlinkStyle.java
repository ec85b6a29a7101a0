package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HyperlinkStyle extends StyleEntry {
	public HyperlinkStyle(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
