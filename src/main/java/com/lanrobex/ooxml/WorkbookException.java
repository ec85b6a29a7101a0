package com.lanrobex.ooxml;

/** A workbook call made before a workbook was loaded. */
public class WorkbookException extends RuntimeException {
	public WorkbookException(String message) {
		super(message);
	}
}
