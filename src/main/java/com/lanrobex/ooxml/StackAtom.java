package com.lanrobex.ooxml;

import java.util.List;

/** An equation array (m:eqArr): its rows stacked one above another, laid out by StackedBox. */
public class StackAtom extends Atom {
	private final ElementProps properties;
	private final List<CellNode> cells;

	public StackAtom(ElementProps properties, List<CellNode> cells) {
		this.properties = properties;
		this.cells = cells;
	}

	public java.util.List<CellNode> getCells() {
		return cells;
	}

	public ElementProps getProperties() {
		return properties;
	}
}
