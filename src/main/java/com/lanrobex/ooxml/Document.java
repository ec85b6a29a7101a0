package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Document {
	public Object snapshot;
	public void setState(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
