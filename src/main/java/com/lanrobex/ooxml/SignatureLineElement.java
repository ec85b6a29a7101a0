package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SignatureLineElement extends ElementHandler2 {
	public SignatureLineElement(Object p0) {
		super(-6, "signatureline");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
	}
	public static interface SignatureLineListener {
		void onBookmark2(Bookmark2 p0);
	}
}
