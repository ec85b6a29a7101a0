package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ElementTag extends PathEntry {
	public String name;
	public boolean matches(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
