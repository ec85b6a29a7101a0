package com.lanrobex.ooxml;

/** A base with a subscript and a superscript at its right (m:sSubSup), laid out by SubSupBox. */
public class SubSupAtom extends Atom {
	private final ElementProps properties;
	private final CellNode base;
	private final CellNode subscript;
	private final CellNode superscript;

	public SubSupAtom(ElementProps properties, CellNode base, CellNode subscript, CellNode superscript) {
		this.properties = properties;
		this.base = base;
		this.subscript = subscript;
		this.superscript = superscript;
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

	public CellNode getSuperscript() {
		return superscript;
	}
}
