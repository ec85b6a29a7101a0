package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ThemeColor extends Color5 {
	public ThemeColor(int p0, String p1, int p2, int p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getShade() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getThemeName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getTint() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
