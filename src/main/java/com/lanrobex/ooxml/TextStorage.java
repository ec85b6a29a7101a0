package com.lanrobex.ooxml;

/** Characters appended and read back by index (TextBuffer keeps them). */
public interface TextStorage {
	void append(CharSequence p0);
	char charAt(int p0);
	void copyChars(int p0, int p1, char[] p2, int p3);
	int length();
	String substring(int p0, int p1);
}
