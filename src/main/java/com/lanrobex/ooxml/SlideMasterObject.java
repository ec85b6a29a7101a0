package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideMasterObject {
	public SlideMasterObject(Object p0, ComponentFactory p1, Object p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public MappedColorScheme getColorMap() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setAlternateContents(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setColorMapping(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setPreserve(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTextStyles(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTiming(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
