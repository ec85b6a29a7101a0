package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OffsetTracker {
	public List positions;
	public List runs;
	public void add(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
