package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StackAtom extends Atom {
	public java.util.List<CellNode> getCells() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ElementProps getProperties() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
