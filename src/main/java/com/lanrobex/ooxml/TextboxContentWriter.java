package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextboxContentWriter {
	public TextboxContentWriter(Object p0, InlineObject p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(XmlWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
