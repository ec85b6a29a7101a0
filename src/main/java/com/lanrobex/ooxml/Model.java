package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Model {
	public Object rows;
	public int getEnd() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
