package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordRegistry {
	public MetafileRecord create(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
