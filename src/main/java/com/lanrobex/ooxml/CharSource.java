package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface CharSource {
	public default void append(CharSequence p0) {
		appendText(p0);
	}
	void appendText(CharSequence p0);
	char charAt(int p0);
	public default void copyChars(int p0, int p1, char[] p2, int p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void getChars(int p0, int p1, char[] p2, int p3);
	int size();
	public default int length() {
		return size();
	}
	String substring(int p0, int p1);
}
