package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PageBordersHandler extends ElementHandler2 {
	public PageBordersHandler(SectPrHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface PageBordersListener {
		void addChild(PageBorders value);
	}
}
