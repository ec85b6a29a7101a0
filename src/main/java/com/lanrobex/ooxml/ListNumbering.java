package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ListNumbering {
	public static class Cache {
		public List<int[]> counters;
		public void advance(ParagraphFormat p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void reset() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
