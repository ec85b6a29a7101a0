package com.lanrobex.ooxml;

/** Skeleton from its callers (w:type of a sectPr, for SectPrHandler); UNWRITTEN bodies are not written yet. */
public class SectTypeHandler extends ElementHandler2 {
	public SectTypeHandler(Object p0) {
		super("type");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface SectionTypeListener {
		void addChild(SectionType value);
	}
}
