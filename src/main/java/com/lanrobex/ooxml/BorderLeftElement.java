package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderLeftElement {
	public BorderLeftElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
