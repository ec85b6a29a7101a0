package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Atom {
	public ColorWrapper getProperty(Object p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
