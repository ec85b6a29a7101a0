package com.lanrobex.ooxml;

/** A file that is password protected where no password was given. */
public class EncryptedFileException extends RuntimeException {
	public EncryptedFileException() {
	}
}
