package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapInfoAspect {
	public WrapType getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
