package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NotesRecord extends Record2 {
	public ColorSchemeRecord getColorScheme() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public NotesProps getNotesProps() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideContainer getSlideContainer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
