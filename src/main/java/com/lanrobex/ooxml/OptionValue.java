package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OptionValue {
	public int value;
	public OptionValue(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
