package com.lanrobex.ooxml;

import java.io.Serializable;

/**
 * Includes a range of row and cell boundaries. Though row and column bounds are
 * included together, there is not logic that forces these two to stay
 * synchronized.
 * <p>
 * This range also reflects the anchor of the currently-selected cell.
 */
public final class CellRange implements Serializable, Cloneable {
	public int anchorCol;
	public int anchorRow;
	public int firstCol;
	public int firstRow;
	public int lastCol;
	public int lastRow;
	public boolean rowsUnbounded;
	public boolean colsUnbounded;

	{
		rowsUnbounded = false;
		colsUnbounded = false;

		firstCol = 0;
		firstRow = 0;
		lastRow = 0;
		lastCol = 0;
		anchorRow = 0;
		anchorCol = 0;
	}

	/**
	 * Determine whether or not the range includes a given row.
	 * 
	 * @param row
	 *            The row ID to check.
	 * @return True if the range includes the given row.
	 */
	public final boolean containsRow(int row) {
		// Both ends are inclusive.
		return row >= firstRow && row <= lastRow;
	}

	/**
	 * Determine whether or not the range includes a given column.
	 * 
	 * @param col
	 *            The column ID to check.
	 * @return True if the range includes the given column.
	 */
	public final boolean containsCol(int col) {
		return col <= lastCol && col >= firstCol;
	}

	/**
	 * Determine if this range overlaps a given rectangle, where both the range
	 * and the rectangle have expandable bounds.
	 * 
	 * @param rect
	 *            The rectangle to check.
	 * @return True if the range overlaps the given rectangle.
	 */
	public final boolean intersects(CellRect rect) {
		if (rect == null) {
			return false;
		}

		if (!rowsUnbounded) {
			return rect.left <= lastCol && rect.right >= firstCol
					&& (colsUnbounded || (rect.top <= lastRow && rect.bottom >= firstRow));
		} else if (!colsUnbounded) {
			return rect.top <= lastRow && rect.bottom >= firstRow;
		} else {
			// Unbounded in both cases, so it must overlap.
			return true;
		}
	}

	/**
	 * Update the bounds of this range to reselect a specific range.
	 * 
	 * @param c
	 *            The column to select. Pass -1 to select every column.
	 * @param r
	 *            The row to select. Pass -1 to select every row.
	 */
	public final void setSpan(int c, int r) {
		if (r != -1 && c != -1) {
			this.firstCol = c;
			this.lastCol = c;
			this.firstRow = r;
			this.lastRow = r;
			this.colsUnbounded = false;
			this.rowsUnbounded = false;
		} else if (c != -1) {
			this.colsUnbounded = true;
			this.firstCol = c;
			this.lastCol = c;
			this.firstRow = 0;
			this.lastRow = Integer.MAX_VALUE;
			this.anchorCol = c;
			this.anchorRow = 0;
		} else if (r != -1) {
			this.rowsUnbounded = true;
			this.firstRow = r;
			this.lastRow = r;
			this.firstCol = 0;
			this.lastCol = Integer.MAX_VALUE;
			this.anchorCol = 0;
			this.anchorRow = r;
		} else {
			this.colsUnbounded = true;
			this.rowsUnbounded = true;
			this.firstRow = 0;
			this.lastRow = Integer.MAX_VALUE;
			this.firstCol = 0;
			this.lastCol = Integer.MAX_VALUE;
			this.anchorCol = 0;
			this.anchorRow = 0;
		}

		// This runs after every branch, so the anchor always equals the arguments, -1 included,
		// and overwrites the anchor values set above.
		this.anchorCol = c;
		this.anchorRow = r;
	}

	/**
	 * Explicitly specify all of the range properties.
	 * 
	 * @param firstCol
	 *            The left cell bound.
	 * @param firstRow
	 *            The top cell bound.
	 * @param lastCol
	 *            The right cell bound.
	 * @param lastRow
	 *            The bottom cell bound.
	 * @param anchorCol
	 *            The currently-selected cell column.
	 * @param anchorRow
	 *            The currently-selected cell row.
	 */
	public final void setBounds(int firstCol, int firstRow, int lastCol, int lastRow,
			int anchorCol, int anchorRow) {
		this.firstCol = firstCol;
		this.lastCol = lastCol;
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		// -1 at either end of a pair selects the whole axis: 0 through Integer.MAX_VALUE.
		if (this.firstRow == -1 || this.lastRow == -1) {
			this.firstRow = 0;
			this.lastRow = Integer.MAX_VALUE;
		}

		if (this.firstCol == -1 || this.lastCol == -1) {
			this.firstCol = 0;
			this.lastCol = Integer.MAX_VALUE;
		}

		this.anchorCol = anchorCol;
		this.anchorRow = anchorRow;
		// As in setSpan, colsUnbounded follows a full row span and rowsUnbounded follows a full
		// column span.
		this.colsUnbounded = this.lastRow == Integer.MAX_VALUE;
		this.rowsUnbounded = this.lastCol == Integer.MAX_VALUE;
	}

	@Override
	public final Object clone() {
		// A new instance with all eight fields copied one by one. super.clone is not used.
		CellRange r = new CellRange();

		r.rowsUnbounded = this.rowsUnbounded;
		r.colsUnbounded = this.colsUnbounded;
		r.lastCol = this.lastCol;
		r.firstRow = this.firstRow;
		r.lastRow = this.lastRow;
		r.anchorRow = this.anchorRow;
		r.anchorCol = this.anchorCol;
		r.firstCol = this.firstCol;

		return r;
	}

	/**
	 * Attempt to resize the range bounds, but only if neither the rows nor the
	 * columns are unbounded.
	 * 
	 * @param l
	 *            The left bound to expand to.
	 * @param t
	 *            The top bound to expand to.
	 * @param r
	 *            The right bound to expand to.
	 * @param b
	 *            The bottom bound to expand to.
	 */
	public final void extendBounds(int l, int t, int r, int b) {
		// Ranges with either flag set are left as they are. Otherwise bounds only grow: a first
		// bound lowers and a last bound rises, and nothing shrinks.
		if (this.colsUnbounded || this.rowsUnbounded) {
			return;
		}

		if (l < this.firstCol) {
			this.firstCol = l;
		}

		if (t < this.firstRow) {
			this.firstRow = t;
		}

		if (r > this.lastCol) {
			this.lastCol = r;
		}

		if (b > this.lastRow) {
			this.lastRow = b;
		}
	}
}
