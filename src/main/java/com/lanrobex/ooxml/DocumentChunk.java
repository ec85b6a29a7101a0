package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentChunk {
	public BooleanValue2 getProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
