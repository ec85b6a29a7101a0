package com.lanrobex.ooxml;

/** Whether a number cell needs its special formatting: a date or time format. */
public class CellFormatCheck {
	public static boolean isSpecial(Cell cell) {
		return CellHelper.isDateFormat(cell);
	}
}
