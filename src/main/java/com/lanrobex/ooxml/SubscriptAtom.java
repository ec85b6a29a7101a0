package com.lanrobex.ooxml;

/** A base with a subscript at its right (m:sSub), laid out by SubscriptBox. */
public class SubscriptAtom extends Atom {
	private final ElementProps properties;
	private final CellNode base;
	private final CellNode subscript;

	public SubscriptAtom(ElementProps properties, CellNode base, CellNode subscript) {
		this.properties = properties;
		this.base = base;
		this.subscript = subscript;
	}

	public ElementProps getProperties() {
		return properties;
	}

	public CellNode getBase() {
		return base;
	}

	public CellNode getSubscript() {
		return subscript;
	}
}
