package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MatrixNode extends Atom {
	public enum Alignment {
		center, left, right
	}
	public List getChildElements() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ElementProps getLabel() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List<RowNode2> getRows() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
