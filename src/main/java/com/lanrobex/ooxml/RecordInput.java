package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordInput {
	public int readUShort() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
