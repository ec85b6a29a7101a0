package com.lanrobex.ooxml;

/** A grouped element (m:box): its row kept together, laid out by MathGroupBox in the argument style when it has argument properties. */
public class BoxAtom extends Atom {
	/** The grouped element: its body row and its argument properties. */
	public static class Element {
		public RowNode body;
		public ElementProps argument;
	}

	private final Element element = new Element();

	public BoxAtom(RowNode body, ElementProps argument) {
		element.body = body;
		element.argument = argument;
	}

	public Element getElement() {
		return element;
	}
}
