package com.lanrobex.ooxml;

/** Characters appended and read back by index (TextBuffer keeps them). */
public interface TextStorage {
	void append(CharSequence sequence);
	char charAt(int index);
	void copyChars(int srcBegin, int srcEnd, char[] dst, int dstBegin);
	int length();
	String substring(int index, int length);
}
