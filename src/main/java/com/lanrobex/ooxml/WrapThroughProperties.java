package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapThroughProperties extends Element2 {
	public Long distLeft;
	public Long distRight;
	public String wrapText;
	public void setPolygon(WrapPolygonProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
