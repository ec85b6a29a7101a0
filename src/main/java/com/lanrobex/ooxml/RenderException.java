package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RenderException extends Exception {
	public RenderException() {
		
	}
	public RenderException(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
