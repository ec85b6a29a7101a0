package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextValue {
	public TextValue(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
