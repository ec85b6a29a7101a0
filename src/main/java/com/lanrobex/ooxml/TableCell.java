/*
 * Reads one table cell's span and merge attributes and stores handlers for its text body,
 * properties and extension list children.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This type represents a single cell within a given table.
 */
public final class TableCell extends ElementHandler {
	/**
	 * rowSpan and gridSpan default to 1 and merge flags to false; each keeps its default when its
	 * attribute is absent.
	 */
	public int rowSpan = 1;

	public int gridSpan = 1;

	public boolean hMerge = false;

	public boolean vMerge = false;

	public TextBody textBody;

	public TableCellProperties cellProps;

	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String value;
		value = attributes.getValue("rowSpan");
		if (value != null) {
			// A non-numeric span makes Integer.parseInt throw NumberFormatException.
			rowSpan = Integer.parseInt(value);
		}
		value = attributes.getValue("gridSpan");
		if (value != null) {
			gridSpan = Integer.parseInt(value);
		}
		value = attributes.getValue("hMerge");
		if (value != null) {
			// Only "true" in any letter case or exactly "1" gives true. For example, "0", "yes" or
			// "on" all give false.
			hMerge = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attributes.getValue("vMerge");
		if (value != null) {
			vMerge = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("txBody".equals(name)) {
			textBody = new TextBody();
			return textBody;
		} else if ("tcPr".equals(name)) {
			cellProps = new TableCellProperties();
			return cellProps;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException("Element 'CT_TableCell' sholdn't have child element '" + name + "'!");
	}
}
