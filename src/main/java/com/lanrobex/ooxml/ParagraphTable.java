package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParagraphTable {
	public void add(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int size() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int write(StreamWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
