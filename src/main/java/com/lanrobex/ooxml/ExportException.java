package com.lanrobex.ooxml;

/** The handlers' parse failure under the name the listener callbacks declare. */
public class ExportException extends ParseException3 {

	public ExportException() {
		super();
	}

	public ExportException(String message) {
		super(message);
	}

	public ExportException(Exception cause) {
		super(cause);
	}

	public ExportException(String message, Exception cause) {
		super(message, cause);
	}
}
