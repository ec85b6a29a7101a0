package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Value<T> {
	public void negate() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
