package com.lanrobex.ooxml;

import org.apache.poi.ss.usermodel.ErrorConstants;

/** The text of a cell error code, such as "#DIV/0!" for 7. */
public class ErrorCodeFormatter {
	public static String format(byte code) {
		return formatError(code);
	}

	public static String formatError(byte code) {
		return ErrorConstants.isValidCode(code) ? ErrorConstants.getText(code) : "#N/A";
	}
}
