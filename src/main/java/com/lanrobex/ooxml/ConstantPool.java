package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ConstantPool {
	public void clear() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertySet get(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int indexOf(PropertySet p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int indexOfName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String nameAt(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int size() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void truncate(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
