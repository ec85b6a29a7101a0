package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ResourceStore extends PackageParts {
	public void add(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean contains(ResourcePath p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
