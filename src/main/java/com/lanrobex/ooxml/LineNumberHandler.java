package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LineNumberHandler extends ElementHandler2 {
	public LineNumberHandler(SectPrHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface LineNumberListener {
		void addChild(LineNumbers value);
	}
}
