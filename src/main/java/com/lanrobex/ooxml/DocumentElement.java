package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentElement {
	public DocumentElement(DocumentContext2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean equals(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int hashCode() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
