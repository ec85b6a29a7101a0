package com.lanrobex.ooxml;

import java.util.ArrayList;

/** A table being read from a .doc file: its nesting level, properties, and the cells of the row being read. */
public class TableState {
	public int level;
	public PropertySet tableProperties;
	public PropertySet rowProperties;
	public final ArrayList<CellProperties> cells = new ArrayList<CellProperties>();
	private int cellIndex;

	/** Forgets the row's properties and cells; readTableInfo reads them again. */
	public void prepareRow() {
		this.rowProperties = null;
		this.cells.clear();
		this.cellIndex = 0;
	}

	public CellProperties currentCellProperties() {
		return this.cellIndex < this.cells.size() ? this.cells.get(this.cellIndex) : new CellProperties();
	}

	public void nextCell() {
		this.cellIndex++;
	}

	/** The next row's properties are read at its first paragraph. */
	public void nextRow() {
		prepareRow();
	}
}
