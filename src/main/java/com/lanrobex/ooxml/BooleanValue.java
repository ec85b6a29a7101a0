package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BooleanValue {
	public static Underline TRUE;
	public boolean getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
