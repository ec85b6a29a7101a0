package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ListProperties {
	public static int[] LEVEL_KEYS;
	public Property get(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProperty(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
