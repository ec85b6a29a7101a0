package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ComboBoxParser extends ElementHandler2 {
	public ComboBoxParser(SdtPrHandler p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ComboBoxListener {
		void addChild(ComboBoxItems value);
	}
}
