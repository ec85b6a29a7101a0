package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DataReference<T> {
	public List get() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
