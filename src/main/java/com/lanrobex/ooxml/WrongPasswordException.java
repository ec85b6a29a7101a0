package com.lanrobex.ooxml;

import java.io.IOException;

/** A password the document does not accept. */
public class WrongPasswordException extends IOException {
	public WrongPasswordException() {
	}

	public WrongPasswordException(String message) {
		super(message);
	}

	public WrongPasswordException(Throwable cause) {
		super(cause);
	}
}
