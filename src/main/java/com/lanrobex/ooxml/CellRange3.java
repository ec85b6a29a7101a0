/*
 * An abstract rectangular cell range, kept as public mutable first and last column and row indexes
 * plus an optional external sheet index. Subclasses supply copy(), which clone() returns. parse()
 * checks a "Sheet!A1" or "Sheet!A1:B2" reference with a regex, resolves the sheet through the
 * workbook, and builds a CellRangeRecord. It returns null otherwise.
 */
package com.lanrobex.ooxml;

import org.apache.poi.ss.SpreadsheetVersion;

public abstract class CellRange3 {

	public int firstColumn;
	public int lastColumn;
	public int firstRow;
	public int lastRow;
	/**
	 * Stays -1 when the public four-argument constructor is used, since only the protected
	 * constructor sets it.
	 */
	public int externSheetIndex = -1;
	@Override
	public Object clone()throws CloneNotSupportedException {
		return copy();
	}
	public CellRange3(int firstColumn, int lastColumn, int firstRow,
			int lastRow) {
		super();
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
		this.firstRow = firstRow;
		this.lastRow = lastRow;
	}

	protected CellRange3(int firstColumn, int lastColumn, int firstRow,
			int lastRow, int externSheetIndex) {
		super();
		this.firstColumn = firstColumn;
		this.lastColumn = lastColumn;
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.externSheetIndex = externSheetIndex;
	}

	/**
	 * Bounds come from the Excel 97 grid, so a range ending at a larger grid's last column gives
	 * false.
	 */
	public final boolean isFullColumn() {
		return (this.firstColumn == 0 && this.lastColumn == SpreadsheetVersion.EXCEL97
				.getLastColumnIndex());
	}

	public final boolean isFullRow() {
		return (this.firstRow == 0 && this.lastRow == SpreadsheetVersion.EXCEL97.getLastRowIndex());
	}
	@Override
	public final String toString() {
		CellPosition firstPos = new CellPosition(this.firstColumn,
				this.firstRow);
		CellPosition lastPos = new CellPosition(this.lastColumn, this.lastRow);
		return (this.getClass().getName() + " [" + firstPos.formatAsString() + ":" + lastPos
				.formatAsString()) + ("]");
	}

	public abstract CellRange3 copy();

	/**
	 * For "'My Sheet'!$A$1:B2", the quotes are stripped, "My Sheet" is looked up, and "$A$1" and
	 * "B2" become the corner positions. Null or empty input, or text after '!' that is not a cell
	 * or cell pair, gives null.
	 */
	public static CellRangeRecord parse(String refStr, Workbook wb) {
		CellPosition firstCellPos = null;
		CellPosition finalCellPos = null;
		int sheetIndex = 0;
		if (refStr != null && wb != null) {

			if (refStr.length() > 0) {

				int bangPos = refStr.indexOf("!");
				// a name (also after its sheet or workbook, "[0]!Name"), or LibreOffice's "categories"
				// for a chart's own data: no sheet's cells
				if (bangPos < 0 || !refStr.substring(bangPos + 1)
						.matches("[$]?[A-Za-z]{1,3}[$]?[0-9]+(:[$]?[A-Za-z]{1,3}[$]?[0-9]+)?")) {
					return null;
				}
				String sheetRef = refStr.substring(0, bangPos);
				String cellRef = refStr.substring((bangPos + 1));

				if (sheetRef != null) {
					if (sheetRef.contains("'"))
						sheetRef = sheetRef.replaceAll("'", "");
					ExternSheet externSheet = wb.findSheet(sheetRef);
					sheetIndex = wb.getSheetIndex(externSheet);
				}

				if (cellRef != null) {
					int p = cellRef.indexOf(":");
					if (p == -1) {
						firstCellPos = new CellPosition(cellRef);
						// A single cell gives a one-cell range, with both corners taken from the
						// same position.
						finalCellPos = firstCellPos;
					} else {
						firstCellPos = new CellPosition(cellRef.substring(0, p));
						finalCellPos = new CellPosition(
								cellRef.substring(p + 1));
					}
				}

				return new CellRangeRecord(firstCellPos.getColumn(),
						finalCellPos.getColumn(), firstCellPos.getRow(), finalCellPos.getRow(),
						sheetIndex);
			}
		}

		return null;
	}
}
