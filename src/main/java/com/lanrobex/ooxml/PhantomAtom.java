package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PhantomAtom extends Atom {
	public CellNode getBase() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ElementProps getProperties() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellNode getSubscript() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CellNode getSuperscript() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
