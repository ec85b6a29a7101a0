package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorSchemeRecord {
	public int getAccent1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBackground1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getDark1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHyperlink() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHyperlinkFollowed() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLight1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getText1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getText2() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
