package com.lanrobex.ooxml;

/** A base with a limit under it (m:limLow), laid out by LimitBox. */
public class LowerLimitAtom extends Atom {
	private final ElementProps properties;
	private final CellNode base;
	private final CellNode limit;

	public LowerLimitAtom(ElementProps properties, CellNode base, CellNode limit) {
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
