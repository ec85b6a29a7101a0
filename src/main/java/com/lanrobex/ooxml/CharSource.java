package com.lanrobex.ooxml;

/** Characters kept in order, appended at the end and read by index (FileTextBuffer keeps them in a file). */
public interface CharSource {
	public default void append(CharSequence p0) {
		appendText(p0);
	}
	void appendText(CharSequence p0);
	char charAt(int p0);
	/** Copies the chars from start to end into dest at destOffset. */
	public default void copyChars(int start, int end, char[] dest, int destOffset) {
		getChars(start, end, dest, destOffset);
	}
	void getChars(int p0, int p1, char[] p2, int p3);
	int size();
	public default int length() {
		return size();
	}
	String substring(int p0, int p1);
}
