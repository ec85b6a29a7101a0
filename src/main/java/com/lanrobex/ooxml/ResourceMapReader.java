package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ResourceMapReader {
	public ResourceMapReader(DocumentContext2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public java.util.Map<Integer, Font> read(PersistStore p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
