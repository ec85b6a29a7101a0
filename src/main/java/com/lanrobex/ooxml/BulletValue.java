package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BulletValue {
	public static class AutoNumber {
		public static StringValue of(AutoNumberScheme p0, short p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public static class NoneValue {
		public static Fill3 getInstance() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public static class Symbol {
	}
}
