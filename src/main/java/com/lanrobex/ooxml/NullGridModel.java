/*
 * Stands in for a grid model when there is no sheet: it holds no document, rows or cells, keeps no
 * state, and answers every query with a fixed default so callers can size and draw an empty grid
 * without null checks on the model itself.
 */
package com.lanrobex.ooxml;

public final class NullGridModel implements GridModel {

	/**
	 * Every column reports the same width and every row the same height, whatever the index or
	 * editing flag, so an empty grid still lays out as regular cells.
	 */
	@Override
	public final int getColumnWidthUnits(int column, boolean isForEditing) {
		return 500;
	}

	@Override
	public final CellDrawable getCell(SheetRow row, int rowNum, int columnNum,
			CellStyle style, CellContext context) {
		return null;
	}

	@Override
	public final Cell getCellAt(int i, int j) {
		return null;
	}

	@Override
	public final SheetRow getRow(int i) {
		return null;
	}

	@Override
	public final CharSequence getText(CellRange range, CellStyle style, CellContext context) {
		return "";
	}

	@Override
	public final boolean hasDocument() {
		return false;
	}

	@Override
	public final boolean isCellVisible(SheetRow row, int i) {
		return true;
	}

	@Override
	public final int getRowHeightUnits(int i, boolean isForEditing) {
		return 150;
	}

	@Override
	public final Sheet getDocument() {
		return null;
	}

	@Override
	public final void setSpan(int i, int j) {
	}

	@Override
	public final boolean isHidden(int i) {
		return false;
	}

	@Override
	public final void setOutlineLevel(int i, int j) {
	}

	@Override
	public final boolean isFrozen() {
		return false;
	}

	@Override
	public final boolean isLocked(int i) {
		return false;
	}

	@Override
	public final void clearCache() {
	}

	@Override
	public final boolean canEdit(int i, int j) {
		return true;
	}

	/**
	 * Fixed limits: 256 outline levels and 65536 rows, whatever the arguments.
	 */
	@Override
	public final int getMaxOutlineLevel() {
		return 256;
	}

	@Override
	public final int getRowCount() {
		return 65536;
	}

	@Override
	public final int getFrozenColumns() {
		return 0;
	}

	@Override
	public final int getFrozenRows() {
		return 0;
	}

}
