package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ListStyles {
	public static class Format {
		public int ordinal() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
