package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NotesSlideObject {
	public NotesSlideObject(Object p0, Object p1, SequenceValue p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public NotesSlideObject(String p0, Object p1, Object p2, SequenceValue p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public MappedColorScheme getColorMap() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setAutoFit(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setColorMapOverride(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setColorMapping(ColorMapping p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setWrapText(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
