package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LoadedPart extends DocumentPart {
	public Object getContent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
