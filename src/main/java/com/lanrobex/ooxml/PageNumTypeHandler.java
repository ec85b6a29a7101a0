package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PageNumTypeHandler extends ElementHandler2 {
	public PageNumTypeHandler(SectPrHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface PageNumTypeListener {
		void addChild(PageNumType value);
	}
}
