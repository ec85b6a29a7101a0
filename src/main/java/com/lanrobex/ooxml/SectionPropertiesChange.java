package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SectionPropertiesChange extends Element2 {
	public Object author;
	public Object date;
	public Object id;
	public void addChild(SectionProperties3 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
