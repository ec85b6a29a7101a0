/*
 * A table cell: a box of text lines whose size includes its paddings and which may share a
 * TableGridBox.MergeGroup with other cells. width and height return a positive cached size when
 * one is set, else the superclass's width or height plus the two paddings on that axis; mergeStart
 * and mergeEnd give the group's lowest and highest cell index, or -1 for an unmerged cell.
 */
package com.lanrobex.ooxml;

import java.util.ListIterator;

public final class TableCellBox extends CellLinesBox {
	public final class CellIterator extends CellLineCursor {
		public CellIterator(final ListIterator<CellGroup> cg, final CellGroup rg,
				final ListIterator<LayoutBox> scg, final int i, final int j) {
			super(cg, rg, scg, i, j);
		}
	}

	/**
	 * Any value of zero or less, such as the default -1, means no cached size.
	 */
	int cachedHeight = -1;
	public int cachedWidth = -1;

	protected TableGridBox.MergeGroup mergeGroup = null;
	private int leftScale = 1;
	public int leftPadding = 0;
	private int rightScale = 1;
	public int rightPadding = 0;
	private int topScale = 1;
	public int topPadding = 0;
	private int bottomScale = 1;
	public int bottomPadding = 0;
	/**
	 * Position of this cell in TableGridBox's cell vector, written by the grid and its cursor.
	 */
	int index;

	@Override
	protected final CellLineCursor createIterator(ListIterator<CellGroup> cg, CellGroup rg,
			ListIterator<LayoutBox> scg, int i, int j) {
		return new CellIterator(cg, rg, scg, i, j);
	}

	@Override
	public final int width() {
		if (cachedWidth > 0)
			return cachedWidth;
		return super.width() + leftPadding + rightPadding;
	}

	@Override
	public final int height() {
		if (cachedHeight > 0)
			return cachedHeight;
		return super.height() + topPadding + bottomPadding;
	}

	public final boolean isMerged() {
		return mergeGroup != null;
	}

	public final int mergeStart() {
		if (mergeGroup == null)
			return -1;

		return mergeGroup.first();
	}

	public final int mergeEnd() {
		if (mergeGroup == null)
			return -1;

		return mergeGroup.last();
	}
}
