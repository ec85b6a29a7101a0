package com.lanrobex.ooxml;

/**
 * Opens a table level at a position, or deepens the element already starting there.
 */
public final class RunReference extends Operation {

	TextModel2 document;

	int position;

	/** The levels applyToDocument added at the position, taken off again by revert. */
	int levels;

	/**
	 * @param document
	 *            The document model being operated.
	 * @param pos
	 *            The position of the table element.
	 */
	public RunReference(TextModel2 document, int pos) {
		this.document = document;
		this.position = pos;
	}

	@Override
	public final void release() {
		document = null;
	}

	@Override
	public final void applyToDocument() {
		final PositionalList<TableElementProperties> tableTree = document.tableTree;

		if (position == tableTree.findStart(position)) {
			// increase spanning
			tableTree.elementAt(position).mergeCount++;
			levels = 1;
		} else {
			// Create.
			final TableElementProperties anchor = new TableElementProperties();

			// One level deeper than the enclosing cell.
			anchor.mergeCount = document.getCellStart(position) + 1;
			levels = anchor.mergeCount;

			tableTree.insert(anchor, position);
		}
	}

	/**
	 * Reverse effect of {@link #applyToDocument()}
	 */
	@Override
	public final void revert() {
		final PositionalList<TableElementProperties> tableTree = document.tableTree;

		// Undoes the levels added. The element is removed only when no level remains and it carries
		// no cell, row or table properties. If no element starts at the position, nothing happens.
		if (position == tableTree.findStart(position)) {
			TableElementProperties e = tableTree.elementAt(position);
			e.mergeCount -= levels;
			if (e.mergeCount <= 0 && e.cellProperties == null
					&& e.tableRowProperties == null
					&& e.tableProperties == null) {
				tableTree.removeRange(position, position + 1);
			}
		}
	}

}
