package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PageSize extends Element2 {
	public float getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
