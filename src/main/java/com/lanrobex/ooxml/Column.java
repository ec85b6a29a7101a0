package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Column extends Element2 {
	public String side;
	public Object type;
	public static int ordinal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
