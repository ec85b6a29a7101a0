package com.lanrobex.ooxml;

/** The text of a text body: appended to while it is built, read back by position and length. */
public interface TextWriter {
	int length();

	/** The text from start, length characters long. */
	CharSequence subSequence(int start, int length);

	void write(CharSequence text);

	String toString();

	default void append(String text) {
		write(text);
	}

	default int getLength() {
		return length();
	}

	default CharSequence substring(int start, int length) {
		return subSequence(start, length);
	}
}
