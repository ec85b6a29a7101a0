package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Symbol extends ElementHandler {
	public static EnumProperty2 of(char p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
