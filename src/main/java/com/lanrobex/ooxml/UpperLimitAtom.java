package com.lanrobex.ooxml;

/** A base with a limit over it (m:limUpp), laid out by AltLimitBox. */
public class UpperLimitAtom extends Atom {
	private final ElementProps properties;
	private final CellNode base;
	private final CellNode limit;

	public UpperLimitAtom(ElementProps properties, CellNode base, CellNode limit) {
		this.properties = properties;
		this.base = base;
		this.limit = limit;
	}

	public ElementProps getProperties() {
		return properties;
	}

	public CellNode getBase() {
		return base;
	}

	public CellNode getLimit() {
		return limit;
	}
}
