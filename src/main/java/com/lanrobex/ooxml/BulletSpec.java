package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BulletSpec {
	public void close() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void finish() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getBulletValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasCharText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isAutoNumbered() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void prepare() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
