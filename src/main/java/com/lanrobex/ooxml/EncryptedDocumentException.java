package com.lanrobex.ooxml;

import java.io.IOException;

/** An encrypted document whose password is missing or wrong. */
public class EncryptedDocumentException extends IOException {
	public EncryptedDocumentException() {
	}

	public EncryptedDocumentException(String message) {
		super(message);
	}

	public EncryptedDocumentException(Throwable cause) {
		super(cause);
	}
}
