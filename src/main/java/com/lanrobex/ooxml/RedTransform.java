package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RedTransform extends ColorTransform {
	public RedTransform(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
