package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HeaderEntry {
	public OptionsRecord options;
	public HeaderEntry(OptionsRecord p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
