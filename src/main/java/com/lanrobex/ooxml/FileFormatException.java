package com.lanrobex.ooxml;

/** A file that is not of a format the view can open. */
public class FileFormatException extends RuntimeException {
	public FileFormatException(String message) {
		super(message);
	}
}
