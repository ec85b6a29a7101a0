package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WorkbookException extends RuntimeException {
	public WorkbookException(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
