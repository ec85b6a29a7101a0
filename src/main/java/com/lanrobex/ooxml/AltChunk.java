package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AltChunk extends Element2 {
	public String relationshipId;
	public void add(AltChunkPr p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setElementName(String p0) {
		setName(p0);
	}
}
