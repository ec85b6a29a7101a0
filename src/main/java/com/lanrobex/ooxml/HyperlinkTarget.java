package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class HyperlinkTarget extends Element2 {
	public Long distB;
	public Long distL;
	public Long distR;
	public Long distT;
	public DocPrProps docPr;
	public Graphic graphic;
	public NonVisualProperties nvProps;
	public void add(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
