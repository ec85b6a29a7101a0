package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorProperty {
	public ColorProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
