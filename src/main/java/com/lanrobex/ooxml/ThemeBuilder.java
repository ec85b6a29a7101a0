package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ThemeBuilder {
	public ColorContext getResolver() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
