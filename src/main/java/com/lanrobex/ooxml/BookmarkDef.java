package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BookmarkDef {
	public int endIndex;
	public int index;
	public BookmarkDef(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
