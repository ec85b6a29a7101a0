package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class InputLog {
	public java.io.PrintWriter output;
	public void open(java.io.File p0) throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void record(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
