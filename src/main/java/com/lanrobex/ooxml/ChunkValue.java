package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChunkValue {
	public void put(int p0, BytesProperty p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
