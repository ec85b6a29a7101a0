package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideLayoutObject {
	public SlideLayoutObject(Object p0, Object p1, SequenceValue p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public MappedColorScheme getColorMap() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setColorMapping(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setMatchingName(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setPreserve(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTiming(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTransition(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setType(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setUserDrawn(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
