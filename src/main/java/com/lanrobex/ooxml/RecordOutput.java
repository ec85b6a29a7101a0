package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordOutput {
	public void writeShort(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
