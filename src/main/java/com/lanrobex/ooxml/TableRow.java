/*
 * Reads a table row's required height and collects its cell handlers in order, together with an
 * optional extension list.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This type represents a single row within a given table, holding its
 * table cells.
 */
public final class TableRow extends ElementHandler {

	public long height;

	public List<TableCell> cells = new ArrayList<TableCell>();

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// h is required: a missing or non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		height = Long.parseLong(attributes.getValue("h"));
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("tc".equals(name)) {
			TableCell cell = new TableCell();
			cells.add(cell);
			// Cells are appended in document order, so list position is the cell's position in the
			// row.
			return cell;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException("Element 'CT_TableRow' sholdn't have child element '" + name + "'!");
	}
}
