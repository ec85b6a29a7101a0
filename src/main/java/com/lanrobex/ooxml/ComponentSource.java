package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ComponentSource {
	public Property getProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void set(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
