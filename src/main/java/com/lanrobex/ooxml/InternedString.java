package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class InternedString extends ElementTag {
	public String value;
	public InternedString(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean matches(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
