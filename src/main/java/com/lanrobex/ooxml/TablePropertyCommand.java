/*
 * Sets or clears one kind of table property (cell, row or table) at a position in the document's
 * table tree. apply stores the properties on the element keyed at that position, creating one when
 * none exists; removeProperty clears the same slot, and release drops the references.
 */
package com.lanrobex.ooxml;

public final class TablePropertyCommand extends Operation {

	public TablePropertyCommand(TextModel2 document, int position, PropertySet properties, PropertyType type) {
		super();
		this.document = document;
		this.position = position;
		this.properties = properties;
		this.propertyType = type;
	}

	@Override
	public final void release() {
		document = null;
		properties = null;
	}

	@Override
	public final void apply() {
		PositionalList<TableElementProperties> tree = document.tableTree;
		int mergeCount = document.getCellStart(position);
		TableElementProperties el;
		// keyAt(position) differs from position when no element starts exactly there; a new
		// element then takes its gridSpan from getCellStart(position).
		if (position != tree.keyAt(position)) {
			el = new TableElementProperties();
			el.gridSpan = mergeCount;
		} else {
			el = tree.get(position);
		}
		if (propertyType == PropertyType.cellProperties) {
			el.cellProperties = properties;
		} else if (propertyType == PropertyType.tableRowProperties) {
			el.tableRowProperties = properties;
		} else if (propertyType == PropertyType.tableProperties) {
			el.tableProperties = properties;
		}
		tree.put(el, position);
	}

	@Override
	public final void removeProperty() {
		PositionalList<TableElementProperties> tree = document.tableTree;
		if (position == tree.keyAt(position)) {
			TableElementProperties el = tree.get(position);
			if (propertyType == PropertyType.cellProperties) {
				el.cellProperties = null;
			} else if (propertyType == PropertyType.tableRowProperties) {
				el.tableRowProperties = null;
			} else if (propertyType == PropertyType.tableProperties) {
				el.tableProperties = null;
			}
			// The element is removed only when it carries nothing: no mergeCount and none of the
			// three property sets, so one still holding row or table properties stays.
			if (el.mergeCount <= 0 && el.cellProperties == null && el.tableRowProperties == null && el.tableProperties == null) {
				tree.removeRange(position, position + 1);
			}
		}
	}

	private int position;
	private TextModel2 document;
	private PropertySet properties;
	private PropertyType propertyType;

}
