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
	public Object addCell(Object cell) {
		this.cells.add((PropertySet) cell);
		return cell;
	}
	public void addCellProperties(PropertySet properties) {
		this.cells.add(properties);
	}
}
