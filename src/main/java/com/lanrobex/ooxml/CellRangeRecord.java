package com.lanrobex.ooxml;

/**
 * A range of cells with the sheet it lies on. Merged ranges keep their rows in firstColumn and
 * lastColumn and their columns in firstRow and lastRow, as the sheet reader and TableView read
 * them; ranges that {@link CellRange3#parse} reads from chart formulas keep each under its name.
 */
public class CellRangeRecord extends CellRange3 {
	public CellRangeRecord(int firstColumn, int lastColumn, int firstRow, int lastRow) {
		super(firstColumn, lastColumn, firstRow, lastRow);
	}

	public CellRangeRecord(int firstColumn, int lastColumn, int firstRow, int lastRow, int externSheetIndex) {
		super(firstColumn, lastColumn, firstRow, lastRow, externSheetIndex);
	}

	@Override
	public CellRange3 copy() {
		return new CellRangeRecord(firstColumn, lastColumn, firstRow, lastRow, externSheetIndex);
	}
}
