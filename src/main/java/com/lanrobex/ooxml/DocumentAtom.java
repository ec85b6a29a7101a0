package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentAtom {
	public int getFirstSlideNumber() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getNotesHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getNotesId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getNotesWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getSizeType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSlideHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSlideWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getZoomDenominator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getZoomNumerator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean savesExternalLinkValues() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean showsSpecialPlaceholdersOnTitle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
