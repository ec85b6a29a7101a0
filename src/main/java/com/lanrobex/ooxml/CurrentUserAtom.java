package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CurrentUserAtom {
	public CurrentUserAtom(SeekableInputStream p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLatestEditOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
