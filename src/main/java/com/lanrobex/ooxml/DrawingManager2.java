package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawingManager2 {
	public Sheet owner;
	public void addShape(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
