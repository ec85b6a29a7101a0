package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface GridModel {
	boolean canEdit(int p0, int p1);
	void clearCache();
	CellDrawable getCell(Row2 p0, int p1, int p2, CellStyle p3, CellContext p4);
	Cell getCellAt(int p0, int p1);
	int getColumnWidthUnits(int p0, boolean p1);
	Sheet getDocument();
	int getFrozenColumns();
	int getFrozenRows();
	public default int getMaxColumns() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int getMaxOutlineLevel();
	public default int getMaxRows() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	Row2 getRow(int p0);
	int getRowCount();
	int getRowHeightUnits(int p0, boolean p1);
	CharSequence getText(CellRange p0, CellStyle p1, CellContext p2);
	boolean hasDocument();
	boolean isCellVisible(Row2 p0, int p1);
	public default boolean isColumnHidden(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default boolean isDirty() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	boolean isFrozen();
	boolean isHidden(int p0);
	boolean isLocked(int p0);
	public default boolean isRowHidden(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void reset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void setColumnWidth(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setOutlineLevel(int p0, int p1);
	public default void setRowHeight(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setSpan(int p0, int p1);
}
