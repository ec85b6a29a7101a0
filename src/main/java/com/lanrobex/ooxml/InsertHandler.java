package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class InsertHandler extends ElementHandler2 {
	public InsertHandler(Object p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface LanguageListener {
		/** Called when the element is met. */
		void setNoProof();
	}
}
