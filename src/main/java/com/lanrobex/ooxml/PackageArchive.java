package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PackageArchive {
	public static String formatInt(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Fill3 getInstance() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String styleIdOf(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte[] toBytes(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
