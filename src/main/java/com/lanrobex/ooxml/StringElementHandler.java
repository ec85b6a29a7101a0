package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StringElementHandler {
	public StringElementHandler(int p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void setValue(String p0) throws ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
