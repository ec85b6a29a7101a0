package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one open table while a .doc is written: where the current cell, row and table end
 * (-1 when not known yet), the table and row properties and the properties of the row's cells.
 */
public class Flags {
	public int cellEnd;
	public List<PropertySet> cells = new ArrayList<PropertySet>();
	/** The same list as cells. */
	public List<PropertySet> cellProperties = cells;
	public int rowEnd;
	public PropertySet rowProperties;
	public int tableEnd;
	public PropertySet tableProperties;
	public Object addCell(Object p0) {
		this.cells.add((PropertySet) p0);
		return p0;
	}
	public void addCellProperties(PropertySet p0) {
		this.cells.add(p0);
	}
}
