package com.lanrobex.ooxml;

/** The characters a text tree's nodes point into, appended to as text is written. */
public class CharStore {
	private final StringBuilder chars = new StringBuilder();

	public void append(CharSequence p0) {
		chars.append(p0);
	}

	public char charAt(int p0) {
		return chars.charAt(p0);
	}

	/** Copies the characters from p0 up to p1 into p2 at p3. */
	public void getChars(int p0, int p1, char[] p2, int p3) {
		chars.getChars(p0, p1, p2, p3);
	}

	public int size() {
		return chars.length();
	}

	/** The characters from p0 up to p1. */
	public String substring(int p0, int p1) {
		return chars.substring(p0, p1);
	}
}
