package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderTopElement {
	public BorderTopElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
