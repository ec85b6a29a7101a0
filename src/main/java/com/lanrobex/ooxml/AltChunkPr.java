package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AltChunkPr {
	public void add(DocPart p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setElementName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
