package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BorderRightElement {
	public BorderRightElement(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
