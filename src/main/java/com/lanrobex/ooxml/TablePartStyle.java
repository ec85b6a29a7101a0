/*
 * Holds the text style and cell style handlers of one table part style, from its tcTxStyle and
 * tcStyle children.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TablePartStyle extends ElementHandler {
	public TableStyleTextStyle tcTxStyle;

	public TableStyleCellStyle tcStyle;

	@Override
	public final ElementHandler createChild(String name) {
		if ("tcTxStyle".equals(name)) {
			tcTxStyle = new TableStyleTextStyle();
			return tcTxStyle;
		} else if ("tcStyle".equals(name)) {
			tcStyle = new TableStyleCellStyle();
			return tcStyle;
		}
		// Any other child throws a RuntimeException; a repeated child replaces the earlier
		// handler.
		throw new RuntimeException("Element 'CT_TablePartStyle' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
}
