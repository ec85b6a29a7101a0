package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColumnsProperties extends Element2 {
	public Object equalWidth;
	public Object num;
	public Object sep;
	public Object space;
	public void addChild(ColumnProps p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
