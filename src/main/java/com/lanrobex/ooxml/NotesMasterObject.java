package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NotesMasterObject {
	public NotesMasterObject(Object p0, ComponentFactory p1, Object p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public NotesMasterObject(String p0, Object p1, ComponentFactory p2, Object p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public MappedColorScheme getColorMap() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setColorMapping(ColorMapping p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
