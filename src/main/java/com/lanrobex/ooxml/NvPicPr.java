package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NvPicPr extends Element2 {
	public void addChild(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
