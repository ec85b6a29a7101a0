package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ThemeOverrideBuilder {
	public Object context;
	public ComponentFactory factory;
	public int slideId;
	public ThemeOverrideBuilder(int p0, DocumentContext2 p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
