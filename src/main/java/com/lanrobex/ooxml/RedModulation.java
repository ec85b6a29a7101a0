package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RedModulation extends ColorTransform {
	public RedModulation(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
