package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. The show list of a PPT DocumentInfo. */
public class ShowList {
	public ShowEntry[] getEntries() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
