package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DiagramElement extends ElementHandler2 {
	public DiagramElement(Group2 p0) {
		super(-6, "diagram");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface DiagramListener {
		void onCaption(Caption p0);
	}
}
