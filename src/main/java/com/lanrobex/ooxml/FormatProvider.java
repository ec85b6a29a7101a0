package com.lanrobex.ooxml;

import org.apache.poi.ss.usermodel.DataFormatter;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/** Formats a number cell's value as a spreadsheet shows it, with its number format or as General. */
public class FormatProvider {
	private final DataFormatter formatter = new DataFormatter();

	private String format(Cell cell, boolean withPattern) {
		CellFormat format = withPattern ? cell.getCellFormat() : null;
		if (format == null) {
			return formatter.formatRawCellContents(cell.getNumericValue(), 0, "General");
		}
		Workbook workbook = cell.getWorkbook();
		short index = format.record.getFormatIndex();
		return formatter.formatRawCellContents(cell.getNumericValue(), index, workbook.getFormatString(index), workbook.date1904);
	}

	/** A date or time cell with its format. */
	public String formatDate(Cell cell) {
		return format(cell, true);
	}

	public String formatGeneral(Cell cell) {
		return format(cell, false);
	}

	public String formatPlain(Cell cell) {
		return format(cell, true);
	}

	/** A cell whose format is special (a date or time format). */
	public String formatSpecial(Cell cell) {
		return format(cell, true);
	}

	public String formatWithPattern(Cell cell) {
		return format(cell, true);
	}

	/** The format that shows numbers as format {@code code} at {@code index} does. */
	public Format getFormat(double value, final int index, final String code) {
		return new Format() {
			@Override
			public StringBuffer format(Object number, StringBuffer to, FieldPosition position) {
				return to.append(formatter.formatRawCellContents(((Number) number).doubleValue(), index, code));
			}

			@Override
			public Object parseObject(String source, ParsePosition position) {
				return null;
			}
		};
	}
}
