package com.lanrobex.ooxml;

/** A part the document's relationships require is not in the package. */
public class MissingPartException extends RuntimeException {
	public MissingPartException() {
	}

	public MissingPartException(String partName) {
		super(partName);
	}
}
