package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TblGridChange extends Element2 {
	public Object id;
	public void addChild(TblGrid p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
