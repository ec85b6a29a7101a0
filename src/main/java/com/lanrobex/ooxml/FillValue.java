package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FillValue {
	public static class Solid extends Fill3 {
		public Solid(Color2 p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		@Override
		public Fill3 create() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
