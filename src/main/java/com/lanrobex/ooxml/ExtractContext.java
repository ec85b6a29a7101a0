package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ExtractContext {
	public DocumentContext2 document;
	public void addSlide(TextShape p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void emit(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void putExtra(SequenceValue p0, NotesSlideObject p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void putImage(SequenceValue p0, ImageFile p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void putLayoutByKey(SequenceValue p0, SlideLayoutObject p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void putMedia(SequenceValue p0, NotesMasterObject p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void putSlide(SequenceValue p0, SlideMasterObject p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
