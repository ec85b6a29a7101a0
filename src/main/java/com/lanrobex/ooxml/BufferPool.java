package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BufferPool {
	public BufferPool(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CharStore acquire() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
