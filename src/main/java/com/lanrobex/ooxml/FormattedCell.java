package com.lanrobex.ooxml;

/** A cell of a row as the row keeps it, with its number format for date checks. */
public class FormattedCell extends Cell {
	FormattedCell(SheetRow row, int column) {
		super(row, column);
	}

	/** The number format of the cell's format, or null when the cell has no format. */
	public FormatRecord getFormatRecord() {
		CellFormat format = getCellFormat();
		if (format == null) {
			return null;
		}
		short index = format.record.getFormatIndex();
		return new FormatRecord(index, getWorkbook().getFormatString(index));
	}
}
