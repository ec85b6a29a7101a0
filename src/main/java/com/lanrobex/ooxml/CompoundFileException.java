package com.lanrobex.ooxml;

import java.io.IOException;

/** A compound (OLE2) file whose structure cannot be read. */
public class CompoundFileException extends IOException {
	public CompoundFileException() {
	}

	public CompoundFileException(String message) {
		super(message);
	}

	public CompoundFileException(Throwable cause) {
		super(cause);
	}
}
