package com.lanrobex.ooxml;

/** The characters a text tree's nodes point into, appended to as text is written. */
public class CharStore {
	private final StringBuilder chars = new StringBuilder();

	public void append(CharSequence text) {
		chars.append(text);
	}

	public char charAt(int index) {
		return chars.charAt(index);
	}

	/** Copies the characters from srcBegin up to srcEnd into dst at dstBegin. */
	public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
		chars.getChars(srcBegin, srcEnd, dst, dstBegin);
	}

	public int size() {
		return chars.length();
	}

	/** The characters from start up to end. */
	public String substring(int start, int end) {
		return chars.substring(start, end);
	}
}
