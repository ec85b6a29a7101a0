package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextboxStory {
	public TextboxStory(TextboxStore p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextSink getWriter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
