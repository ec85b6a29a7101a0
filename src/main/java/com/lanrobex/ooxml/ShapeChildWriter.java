package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeChildWriter {
	public ShapeChildWriter(Object p0, XmlWriter p1, XmlNamespace p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
