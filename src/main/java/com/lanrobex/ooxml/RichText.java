package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RichText {
	public RichText(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRunCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getRunFont(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRunStart(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
