/*
 * Collects a table element: createChild stores the single properties and grid handlers in fields
 * and appends each row handler to the rows list. readAttributes reads nothing.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Table extends ElementHandler {

	public TableProperties tableProps;

	public TableGrid tableGrid;

	public List<TableRow> rows = new ArrayList<TableRow>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("tblPr".equals(name)) {
			tableProps = new TableProperties();
			return tableProps;
		} else if ("tblGrid".equals(name)) {
			tableGrid = new TableGrid();
			return tableGrid;
		} else if ("tr".equals(name)) {
			TableRow row = new TableRow();
			// Rows are kept in document order; a repeated tblPr or tblGrid replaces the earlier
			// handler instead.
			rows.add(row);
			return row;
		}
		throw new RuntimeException("Element 'CT_Table' sholdn't have child element '" + name + "'!");
	}
}
