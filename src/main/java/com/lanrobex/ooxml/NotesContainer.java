package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NotesContainer extends Record2 {
	public FontTable getFontTable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public NotesAtom getNotesAtom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideInfo getSlideInfo() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
