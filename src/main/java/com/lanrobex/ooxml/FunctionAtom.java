package com.lanrobex.ooxml;

/** A function (m:func): its name (m:fName) followed by its argument, laid out by FunctionBox. */
public class FunctionAtom extends Atom {
	private final ElementProps properties;
	private final CellNode name;
	private final CellNode base;

	public FunctionAtom(ElementProps properties, CellNode name, CellNode base) {
		this.properties = properties;
		this.name = name;
		this.base = base;
	}

	public ElementProps getProperties() {
		return properties;
	}

	public CellNode getName() {
		return name;
	}

	public CellNode getBase() {
		return base;
	}
}
