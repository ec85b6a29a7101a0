package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextSplitter {
	public void split(int p0, int p1, TextModel2 p2, TransactionLog p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
