package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordPart {
	public Record2 getContent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
