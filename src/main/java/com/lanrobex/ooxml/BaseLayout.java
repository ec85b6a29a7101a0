package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BaseLayout {
	public TextSource textSource;
	public BaseLayout(TextSource p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
