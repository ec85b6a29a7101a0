/*
 * Implements TextStorage by passing each call to one StringBuffer, whose methods are synchronized.
 */
package com.lanrobex.ooxml;

/**
 * A text buffer implementation using java.lang.StringBuffer.
 */
public final class TextBuffer implements TextStorage {

	/**
	 * The internal string buffer.
	 */
	StringBuffer buffer = new StringBuffer();

	@Override
	public int length() {
		return this.buffer.length();
	}

	@Override
	public void append(CharSequence sequence) {
		this.buffer.append(sequence);
	}

	@Override
	public char charAt(int index) {
		return this.buffer.charAt(index);
	}

	@Override
	public void copyChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
		this.buffer.getChars(srcBegin, srcEnd, dst, dstBegin);
	}

	@Override
	public String substring(int index, int length) {
		// Takes a start and a length, not an end. substring(2, 3) returns the characters at 2, 3
		// and 4, and throws StringIndexOutOfBoundsException if they run past the end.
		return this.buffer.substring(index, length + index);
	}
}
