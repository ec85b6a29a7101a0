package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Heading1Style extends StyleEntry {
	public Heading1Style(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
