package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FractionAtom extends Atom {
	/** The grouped element: its body row and its argument properties. */
	public static class Element {
		public RowNode body;
		public ElementProps argument;
	}
	public Element getElement() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
