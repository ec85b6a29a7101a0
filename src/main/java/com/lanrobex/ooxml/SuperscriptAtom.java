package com.lanrobex.ooxml;

/** A base with a superscript at its right (m:sSup), laid out by SuperscriptBox. */
public class SuperscriptAtom extends Atom {
	private final ElementProps properties;
	private final CellNode base;
	private final CellNode superscript;

	public SuperscriptAtom(ElementProps properties, CellNode base, CellNode superscript) {
		this.properties = properties;
		this.base = base;
		this.superscript = superscript;
	}

	public ElementProps getProperties() {
		return properties;
	}

	public CellNode getBase() {
		return base;
	}

	public CellNode getSuperscript() {
		return superscript;
	}
}
