package com.lanrobex.internal;

import com.lanrobex.ooxml.Cell;
import com.lanrobex.ooxml.CellFormat;

/** Whether a number cell's text follows its number format (any but General, index 0). */
public class CellTypes {
	public static boolean isText(Cell cell) {
		CellFormat format = cell.getCellFormat();
		return format != null && format.record.getFormatIndex() != 0;
	}
}
