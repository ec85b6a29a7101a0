package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Layout {
	public boolean getMaster() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
