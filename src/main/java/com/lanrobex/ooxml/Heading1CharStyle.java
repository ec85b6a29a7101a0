package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Heading1CharStyle extends StyleEntry {
	public Heading1CharStyle(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
