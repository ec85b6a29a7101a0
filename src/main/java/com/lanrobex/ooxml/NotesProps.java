package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NotesProps {
	public Object getColorMapOverride() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
