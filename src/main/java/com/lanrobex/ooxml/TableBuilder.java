package com.lanrobex.ooxml;

import java.util.ArrayList;

import javax.annotation.Nonnull;

import junit.framework.Assert;

/**
 * Modify the table structure by inserting a rectangle of cells.
 */
public final class TableBuilder extends Operation {

	public TextModel2 document;

	public int position;

	/**
	 * Row count.
	 */
	public int rows;

	/**
	 * Column count.
	 */
	public int columns;

	/**
	 * New paragraph tree nodes: one per cell plus one holding the table
	 * properties.
	 */
	public ArrayList<ChildSequence> paragraphs = new ArrayList<ChildSequence>();

	/**
	 * @param document
	 *            The document edited.
	 * @param pos
	 *            The start position of the table.
	 * @param rows
	 *            Row count.
	 * @param columns
	 *            Column count.
	 */
	public TableBuilder(TextModel2 document, int pos, int rows, int columns) {
		// Both counts must be positive, so the table always has at least one cell.
		Preconditions.checkArgument(rows > 0, "Invalid row number : %s",
				new Object[] { rows });
		Preconditions.checkArgument(columns > 0, "Invalid column number : %s",
				new Object[] { columns });

		this.document = document;
		this.position = pos;
		this.rows = rows;
		this.columns = columns;
	}

	/**
	 * Builds the table once, so the node list must still be empty. It inserts one line feed per
	 * new node, then creates the nodes and applies them.
	 */
	public final void fillParagraphs() {
		Assert.assertTrue(paragraphs.size() == 0);

		PropertySet basePropSet = document.getProperties(position,
				PropertyType.paragraphProperties);
		// One paragraph per cell plus one for the table properties: 2 rows by 3 columns gives 7.
		final int size = rows * columns + 1;

		{
			// One line feed per new paragraph
			StringBuffer tableAnchor = new StringBuffer();
			for (int i = 0; i < size; i++) {
				tableAnchor.append('\n');
			}
			document.insertTextRaw(position, tableAnchor, false);
		}
		int transactionDepth = document.getDocument().transactionDepth;

		// A single copy of the paragraph properties at the start position is shared by every new
		// node.
		PropertySet cloned = basePropSet.copy();
		paragraphs.ensureCapacity(size);
		for (int i = 0; i < size; i++) {
			ChildSequence ps = new ChildSequence(cloned, transactionDepth);
			paragraphs.add(ps);
		}

		applyToDocument();
	}

	@Override
	public final void applyToDocument() {
		final int rows = this.rows;
		final int columns = this.columns;

		// Fill paragraph tree
		final PositionalList<ChildSequence> paraTree = document.paragraphTree;
		ArrayList<ChildSequence> paras = paragraphs;
		final int size = paras.size();
		int pos = position;
		for (int i = 0; i < size; i++) {
			paraTree.insert(paras.get(i), pos + i);
		}
		// Table elements start one past the first new paragraph.
		pos++;
		// Fill cell tree
		final PositionalList<TableElementProperties> tableTree = document.tableTree;

		int spanLevel;
		TableElementProperties runProps;

		// If an element already starts there, it is deepened by one level rather than given a
		// second element at the same position.
		if (position == tableTree.startOf(pos)) {
			// Extend current
			runProps = tableTree.elementAt(pos);
			runProps.mergeCount++;
			spanLevel = runProps.mergeCount;
		} else {
			// Create first
			runProps = new TableElementProperties();
			spanLevel = document.getCellStart(pos) + 1;
			runProps.mergeCount = spanLevel;

			tableTree.insert(runProps, pos);
		}

		// Each row adds columns - 1 cells, and every row but the last adds a row end. For 2 by 3
		// the loop inserts five elements ending at position + 6, so the final element lands at
		// position + 7.
		for (int i = 0; i < rows; i++) {
			// Add non-final cells
			for (int j = 0; j < columns - 1; j++) {
				pos++;
				insertCell(pos, spanLevel, EmptyProperties.INSTANCE);
			}
			if (i < rows - 1) {
				// Break: end row.
				pos++;
				insertStyledRun(pos, spanLevel, EmptyProperties.INSTANCE,
						EmptyProperties.INSTANCE);
			}
		}
		// 'End' the last row and insert table props
		final int lastCellPos = pos + 1;
		// The final element ends the last row and carries the table properties.
		insertStyledRun(lastCellPos, spanLevel, EmptyProperties.INSTANCE,
				EmptyProperties.INSTANCE).tableProperties = EmptyProperties.INSTANCE;

		// Notify paragraphs
		final int modifiedEnd = lastCellPos
				+ document.getRunLength(lastCellPos,
						PropertyType.paragraphProperties);
		document.notifyModified(lastCellPos, modifiedEnd - lastCellPos);
	}

	@Override
	public final void revert() {
	}

	@Override
	public final void release() {
		paragraphs.clear();
		document = null;
	}

	/**
	 * Insert an unfinished cell at the given position.
	 * 
	 * @param pos
	 *            The position to insert a new cell.
	 * @return The inserted cell.
	 */
	@Nonnull
	private TableElementProperties insertCell(int pos, int spanLevel,
			PropertySet cellPs) {
		final PositionalList<TableElementProperties> tableTree = document.tableTree;
		// No table element may already start at pos.
		Preconditions.checkState(pos != tableTree.findStart(pos));

		final TableElementProperties anchor = new TableElementProperties();

		// gridSpan holds the table level shared by every element of this table.
		anchor.gridSpan = spanLevel;
		anchor.cellProperties = cellPs;

		tableTree.insert(anchor, pos);

		return anchor;
	}

	@Nonnull
	private TableElementProperties insertStyledRun(int pos, int spanLevel,
			PropertySet cellPs, PropertySet runPs) {
		TableElementProperties anchor = insertCell(pos, spanLevel, cellPs);

		anchor.tableRowProperties = runPs;

		return anchor;
	}
}
