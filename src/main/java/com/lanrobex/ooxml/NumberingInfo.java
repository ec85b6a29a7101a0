package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NumberingInfo {
	public int getKind() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FieldPair getScheme() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasScheme() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isActive() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
