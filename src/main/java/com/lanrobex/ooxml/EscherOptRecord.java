package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EscherOptRecord {
	public boolean isFlipH() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFlipV() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
