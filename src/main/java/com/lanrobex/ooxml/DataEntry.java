package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DataEntry {
	public Fill3 format;
	public int index;
	public PropertyContext getLayout() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
