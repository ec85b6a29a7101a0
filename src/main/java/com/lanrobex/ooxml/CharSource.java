package com.lanrobex.ooxml;

/** Characters kept in order, appended at the end and read by index (FileTextBuffer keeps them in a file). */
public interface CharSource {
	public default void append(CharSequence text) {
		appendText(text);
	}
	void appendText(CharSequence text);
	char charAt(int i);
	/** Copies the chars from start to end into dest at destOffset. */
	public default void copyChars(int start, int end, char[] dest, int destOffset) {
		getChars(start, end, dest, destOffset);
	}
	void getChars(int start, int end, char[] dst, int dstStart);
	int size();
	public default int length() {
		return size();
	}
	String substring(int start, int count);
}
