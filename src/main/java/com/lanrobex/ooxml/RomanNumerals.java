package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RomanNumerals {
	public static String toRoman(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
