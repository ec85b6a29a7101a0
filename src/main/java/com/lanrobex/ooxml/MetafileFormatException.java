package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MetafileFormatException extends Exception {
	public MetafileFormatException(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
