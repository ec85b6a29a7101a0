package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RedOffset extends ColorTransform {
	public RedOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
