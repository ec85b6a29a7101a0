package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextboxEntry {
	public int storyId;
	public boolean isEmpty() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
