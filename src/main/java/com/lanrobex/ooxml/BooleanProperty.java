package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BooleanProperty extends IntProperty {
	public static BooleanProperty of(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void set(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
