/*
 * Parses a table style element, named CT_TableStyle in its error text. readAttributes stores
 * styleId and styleName. createChild maps each child name to one field: a background style, one of
 * thirteen TablePartStyle regions, or an extension list. The regions cover the whole table, banded
 * rows and columns, the first and last rows and columns, and the four corner cells. Children are
 * matched by name alone, with no namespace check. Repeating a child replaces the earlier handler,
 * and an unknown name raises a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TableStyle extends ElementHandler {
	public TableBackgroundStyle tableBackground;
	public TablePartStyle wholeTable;
	public TablePartStyle band1Horizontal;
	public TablePartStyle band2Horizontal;
	public TablePartStyle band1Vertical;
	public TablePartStyle band2Vertical;
	public TablePartStyle lastColumn;
	public TablePartStyle firstColumn;
	public TablePartStyle lastRow;
	public TablePartStyle southEastCell;
	public TablePartStyle southWestCell;
	public TablePartStyle firstRow;
	public TablePartStyle northEastCell;
	public TablePartStyle northWestCell;
	public ExtensionList extensionList;
	public String styleId;
	public String styleName;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {

		// Both attributes are looked up by qualified name and are required. With no null check, a
		// missing styleId or styleName makes new String throw a NullPointerException.
		String styleId = attrs.getValue("styleId");
		this.styleId = new String(styleId);
		String styleName = attrs.getValue("styleName");
		this.styleName = new String(styleName);
	}

	@Override
	public final ElementHandler createChild(String name) {
		// tblBg is the only child stored as a TableBackgroundStyle. The other regions all share
		// TablePartStyle, so the field, not the type, tells which region a handler describes.
		if ("tblBg".equals(name)) {
			tableBackground = new TableBackgroundStyle();
			return tableBackground;
		} else if ("wholeTbl".equals(name)) {
			wholeTable = new TablePartStyle();
			return wholeTable;
		} else if ("band1H".equals(name)) {
			band1Horizontal = new TablePartStyle();
			return band1Horizontal;
		} else if ("band2H".equals(name)) {
			band2Horizontal = new TablePartStyle();
			return band2Horizontal;
		} else if ("band1V".equals(name)) {
			band1Vertical = new TablePartStyle();
			return band1Vertical;
		} else if ("band2V".equals(name)) {
			band2Vertical = new TablePartStyle();
			return band2Vertical;
		} else if ("lastCol".equals(name)) {
			lastColumn = new TablePartStyle();
			return lastColumn;
		} else if ("firstCol".equals(name)) {
			firstColumn = new TablePartStyle();
			return firstColumn;
		} else if ("lastRow".equals(name)) {
			lastRow = new TablePartStyle();
			return lastRow;
		} else if ("seCell".equals(name)) {
			southEastCell = new TablePartStyle();
			return southEastCell;
		} else if ("swCell".equals(name)) {
			southWestCell = new TablePartStyle();
			return southWestCell;
		} else if ("firstRow".equals(name)) {
			firstRow = new TablePartStyle();
			return firstRow;
		} else if ("neCell".equals(name)) {
			northEastCell = new TablePartStyle();
			return northEastCell;
		} else if ("nwCell".equals(name)) {
			northWestCell = new TablePartStyle();
			return northWestCell;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_TableStyle' sholdn't have child element '" + name + "'!");
		}
	}
}
