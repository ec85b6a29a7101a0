package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EmuLength {
	public int getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
