package com.lanrobex.ooxml;

import java.io.IOException;

/** A file whose content is damaged or not what its format says. */
public class CorruptFileException extends IOException {
	public CorruptFileException() {
	}

	public CorruptFileException(String message) {
		super(message);
	}

	public CorruptFileException(Throwable cause) {
		super(cause);
	}
}
