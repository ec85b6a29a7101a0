package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DiagramElement {
	public DiagramElement(Group2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface DiagramListener {
	}
}
