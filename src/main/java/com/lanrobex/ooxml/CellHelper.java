package com.lanrobex.ooxml;

/** Whether a cell shows its number as a date or time. */
public class CellHelper {
	public static boolean isDateFormat(Cell cell) {
		CellFormat format = cell.getCellFormat();
		if (format == null) {
			return false;
		}
		short index = format.record.getFormatIndex();
		return org.apache.poi.ss.usermodel.DateUtil.isADateFormat(index, cell.getWorkbook().getFormatString(index))
				&& org.apache.poi.ss.usermodel.DateUtil.isValidExcelDate(cell.getNumericValue());
	}
}
