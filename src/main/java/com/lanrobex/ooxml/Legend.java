package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Legend {
	public boolean font;
	public CharProps findEntry(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getPosition() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
