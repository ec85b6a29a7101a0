package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EmbeddedFontSource extends XmlTagHandler {
	public EmbeddedFontSource(String p0, String p1, ConversionContext p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
