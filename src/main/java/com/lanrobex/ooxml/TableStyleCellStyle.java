/*
 * Parses a table style cell style element by name. createChild fills one field each for cell
 * borders (tcBdr), fill, a fill reference (fillRef) and a cell3D handler. A repeated child
 * replaces the earlier one, and an unknown name raises a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableStyleCellStyle extends ElementHandler {
	public TableCellBorderStyle tableBorders;
	public FillProperties fill;
	public StyleMatrixReference fillReference;
	public Cell3D scene3D;

	@Override
	public final ElementHandler createChild(String name) {
		if ("tcBdr".equals(name)) {
			tableBorders = new TableCellBorderStyle();
			return tableBorders;
		} else if ("fill".equals(name)) {
			fill = new FillProperties();
			return fill;
		} else if ("fillRef".equals(name)) {
			fillReference = new StyleMatrixReference();
			return fillReference;
		} else if ("cell3D".equals(name)) {
			scene3D = new Cell3D();
			return scene3D;
		} else {
			throw new RuntimeException("Element 'CT_TableStyleCellStyle' sholdn't have child element '" + name + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

	}
}
