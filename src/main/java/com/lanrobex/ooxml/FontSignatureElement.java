package com.lanrobex.ooxml;

import com.lanrobex.ooxml.FontSignature.FontSignatureData;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontSignatureElement extends AttributeElementHandler {
	public FontSignatureElement(FontEntry3 p0) {
		super("sig");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface SignatureListener {
		void onSignature(FontSignature.FontSignatureData p0);
	}
}
