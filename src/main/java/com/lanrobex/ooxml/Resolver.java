package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface Resolver<T> {
	public default T resolve(DocumentContext2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
