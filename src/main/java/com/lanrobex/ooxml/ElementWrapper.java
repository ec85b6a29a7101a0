package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ElementWrapper extends IntValue2 {
	public ElementWrapper(LevelProps p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertySet getElement() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertySet getProperties() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
