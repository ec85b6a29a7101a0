package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class IntervalList {
	public static class IntervalIterator {
		public boolean hasNext() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public LineInfo nextValue() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public int start() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
