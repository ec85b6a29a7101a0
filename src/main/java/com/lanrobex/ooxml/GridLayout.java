package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class GridLayout {
	public Property getProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
