package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AltLimitProperties extends Atom {
	public CellNode getBase() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellNode getLimit() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ElementProps getProperties() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
