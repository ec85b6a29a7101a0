package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextNode {
	public CharProps controlProperties;
	public String text;
	public TextNode(String p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
