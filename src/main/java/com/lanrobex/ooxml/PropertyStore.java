package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PropertyStore {
	public static class Patch<T> {
		public void apply(RangeSet<?> p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void release() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public void revert(RangeSet<?> p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
