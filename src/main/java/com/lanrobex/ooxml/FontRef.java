package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontRef extends Fill3 {
	public FontRef(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	@Override
	public Fill3 create() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
