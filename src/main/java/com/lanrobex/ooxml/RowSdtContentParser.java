package com.lanrobex.ooxml;


/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RowSdtContentParser extends ElementHandler2 {
	public RowSdtContentParser(SdtBlockHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface RowContentListener {
		void addChild(SdtContent value);
	}
}
