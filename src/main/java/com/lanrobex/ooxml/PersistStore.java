package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PersistStore extends PackageParts {
	public boolean has(ResourcePath p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
