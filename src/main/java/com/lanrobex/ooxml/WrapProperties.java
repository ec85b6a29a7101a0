package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapProperties extends Element2 {
	public Long distBottom;
	public Long distTop;
	public void setTag(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
