package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordLoader<T> {
	public LoadResult<T> load() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
