package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SchemeResolver {
	public Object defaults;
	public ComponentFactory factory;
	public int masterId;
	public SchemeResolver(int p0, DocumentContext2 p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
