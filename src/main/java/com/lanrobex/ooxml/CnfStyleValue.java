package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CnfStyleValue {
	public static FlagMask of(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
