package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ArrayProperty {
	public boolean complex;
	public int getCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte[] getEntry(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
