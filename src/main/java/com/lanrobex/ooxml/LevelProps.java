package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LevelProps extends ElementProperties {
	public static LevelProps DEFAULT;
	public void put(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProperty(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
