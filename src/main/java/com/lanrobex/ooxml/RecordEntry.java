package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordEntry {
	public Record2 getRecord() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
