package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Style {
	public String getName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
