package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ListLevel {
	public ListLevel(int p0, Object p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LevelProps buildProperties(DocumentWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
