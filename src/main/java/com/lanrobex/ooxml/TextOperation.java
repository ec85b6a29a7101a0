package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextOperation extends Operation {
	public TextOperation(PieceTable2 p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean covers(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void recordLength(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
