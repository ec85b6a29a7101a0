package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordItem extends Record2 {
	public int recVerInstance;
	public RecordItem(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
