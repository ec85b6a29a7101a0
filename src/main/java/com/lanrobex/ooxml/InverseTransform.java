package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class InverseTransform extends ElementHandler {
	public InverseTransform() {
		
	}
	public InverseTransform(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
