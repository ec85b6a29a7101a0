package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PatternFillChild extends Element2 {
	public Object path;
	public BlipFillChild rect;
	public String shape;
	public void applyProperty(BlipFillChild p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
