package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextSubStorage {
	public CharSource first;
	public CharSource second;
	public TextSubStorage(DocumentSource p0, String p1, boolean p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
