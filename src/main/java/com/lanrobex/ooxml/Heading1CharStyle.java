package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Heading1CharStyle {
	public Heading1CharStyle(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
