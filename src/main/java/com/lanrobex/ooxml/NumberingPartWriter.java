package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NumberingPartWriter {
	public NumberingPartWriter(DocxWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object write(DocxWriter2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
