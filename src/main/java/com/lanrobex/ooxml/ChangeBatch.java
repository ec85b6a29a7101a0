package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChangeBatch extends Operation {
	public ChangeBatch(TextModel2 p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void add(ChildSequence p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void finish() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
