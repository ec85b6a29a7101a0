package com.lanrobex.ooxml;

/** The cells TableView shows: a sheet, or nothing. Sizes are column units (1/256 of "0") and twips. */
public interface GridModel {
	boolean canEdit(int row, int column);
	void clearCache();
	CellDrawable getCell(SheetRow row, int rowNum, int columnNum, CellStyle style, CellContext context);
	Cell getCellAt(int row, int column);
	int getColumnWidthUnits(int column, boolean forEdit);
	Sheet getDocument();
	int getFrozenColumns();
	int getFrozenRows();

	/** The number of columns up to the last one used, at least one; 256 without a sheet. */
	public default int getMaxColumns() {
		return hasDocument() ? getDocument().getMaxColumn() + 1 : 256;
	}

	int getMaxOutlineLevel();

	/** The number of rows up to the last one used. */
	public default int getMaxRows() {
		return getRowCount();
	}

	SheetRow getRow(int row);
	int getRowCount();
	int getRowHeightUnits(int row, boolean forEdit);
	CharSequence getText(CellRange range, CellStyle style, CellContext context);
	boolean hasDocument();
	boolean isCellVisible(SheetRow row, int column);

	public default boolean isColumnHidden(int column) {
		return isHidden(column);
	}

	/** Whether grid lines are drawn: as the sheet says, always without one. */
	public default boolean isDirty() {
		return !hasDocument() || getDocument().isShowGridLines();
	}

	boolean isFrozen();
	boolean isHidden(int column);
	boolean isLocked(int column);

	public default boolean isRowHidden(int row) {
		SheetRow r = getRow(row);
		return r != null && r.isHidden();
	}

	/** Drops what was built for the old zoom, so cells are built again. */
	public default void reset() {
		clearCache();
	}

	public default void setColumnWidth(int column, int units) {
		if (hasDocument()) {
			getDocument().setColumnWidth(column, units);
			clearCache();
		}
	}

	void setOutlineLevel(int row, int level);

	/** Sets a row's height in twips, creating the row if it has none. */
	public default void setRowHeight(int row, int twips) {
		if (hasDocument()) {
			SheetRow r = getRow(row);
			if (r == null) {
				r = getDocument().createRow(row);
			}
			r.setHeight(twips / 20f);
			clearCache();
		}
	}

	void setSpan(int row, int column);
}
