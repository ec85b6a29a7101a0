package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ThemeOwner {
	public void addFillStyle(FillProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Theme getTheme() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
