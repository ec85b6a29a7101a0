package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NotesProps {
	public ColorMappingOverride getColorMapOverride() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
