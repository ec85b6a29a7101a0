package com.lanrobex.ooxml;

/** Two character sequences read as one, without copying. */
public class ConcatenatedSequence implements CharSequence {
	private final CharSequence first;
	private final CharSequence second;

	public ConcatenatedSequence(String first, CharSequence second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public int length() {
		return first.length() + second.length();
	}

	@Override
	public char charAt(int index) {
		int n = first.length();
		return index < n ? first.charAt(index) : second.charAt(index - n);
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return toString().substring(start, end);
	}

	@Override
	public String toString() {
		return first.toString() + second;
	}
}
