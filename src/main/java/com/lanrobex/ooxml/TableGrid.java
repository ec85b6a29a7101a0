/*
 * Collects a table grid as an ordered list of column handlers, one per gridCol child.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableGrid extends ElementHandler {

	public List<GridColumn> columns = new ArrayList<GridColumn>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("gridCol".equals(name)) {
			GridColumn column = new GridColumn();
			// Columns stay in document order, so list position matches the column index.
			columns.add(column);
			return column;
		}
		throw new RuntimeException("Element 'CT_TableGrid' sholdn't have child element '" + name + "'!");
	}

}
