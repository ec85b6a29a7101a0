package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FramePrHandler extends ElementHandler2 {
	public FramePrHandler(FramePrListener p0) {
		super("framePr");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface FramePrListener {
		void applyProperty(Numbering3 p0);
	}
}
