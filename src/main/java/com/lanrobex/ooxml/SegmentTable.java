package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SegmentTable {
	public RunEntry[] getEntries() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	public static class RunEntry {
		public int position;
		public short styleIndex;
	}
}
