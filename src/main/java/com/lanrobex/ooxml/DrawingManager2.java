package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawingManager2 {
	public Object owner;
	public void addShape(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
