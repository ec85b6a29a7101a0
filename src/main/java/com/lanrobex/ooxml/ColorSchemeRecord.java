package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorSchemeRecord {
	public Object getAccent1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getBackground1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getDark1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getHyperlink() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getHyperlinkFollowed() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getLight1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getText1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getText2() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
