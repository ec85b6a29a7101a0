package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class InputLog {
	public void record(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
