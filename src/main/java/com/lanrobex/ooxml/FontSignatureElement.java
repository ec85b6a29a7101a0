package com.lanrobex.ooxml;

import com.lanrobex.ooxml.FontSignature.FontSignatureData;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontSignatureElement {
	public FontSignatureElement(FontEntry3 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface SignatureListener {
		void onSignature(FontSignature.FontSignatureData p0);
	}
}
