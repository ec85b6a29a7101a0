package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FieldTypeCodes {
	public static byte codeFor(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
