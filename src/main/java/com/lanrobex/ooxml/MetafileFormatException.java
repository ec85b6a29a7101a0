package com.lanrobex.ooxml;

/** Thrown when a metafile stream is neither EMF nor WMF. */
public class MetafileFormatException extends java.io.IOException {
	public MetafileFormatException(String message) {
		super(message);
	}
}
