package com.lanrobex.ooxml;

import java.io.IOException;

/** A password that cannot be encoded for key derivation. */
public class EncodingException extends IOException {
	public EncodingException() {
	}

	public EncodingException(String message) {
		super(message);
	}

	public EncodingException(Throwable cause) {
		super(cause);
	}
}
