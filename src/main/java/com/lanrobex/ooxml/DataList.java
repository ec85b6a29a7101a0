package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DataList<T> {
	public Object sectionProperties;
	public T get(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int[] getIndices() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object setReference(int p0, String p1, String p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int size() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
