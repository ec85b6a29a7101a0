package com.lanrobex.ooxml;

import java.io.IOException;

/** A file encrypted in a way the decryptors do not handle. */
public class UnsupportedEncryptionException extends IOException {
	public UnsupportedEncryptionException() {
	}

	public UnsupportedEncryptionException(String message) {
		super(message);
	}

	public UnsupportedEncryptionException(Throwable cause) {
		super(cause);
	}
}
