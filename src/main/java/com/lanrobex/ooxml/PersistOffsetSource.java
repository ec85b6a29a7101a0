package com.lanrobex.ooxml;

import java.util.Set;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PersistOffsetSource {
	public void addOffsets(Set<Integer> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
