package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CharStore {
	public void append(CharSequence p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public char charAt(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void getChars(int p0, int p1, char[] p2, int p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int size() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String substring(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
