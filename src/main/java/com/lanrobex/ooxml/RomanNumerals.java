package com.lanrobex.ooxml;

/** Roman numerals for list numbering. */
public class RomanNumerals {
	private static final int[] VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] SIGNS = { "m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i" };

	/** The number in lower-case roman numerals (iv, xii...); numbers below 1 give an empty string. */
	public static String toRoman(int number) {
		StringBuilder roman = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			while (number >= VALUES[i]) {
				roman.append(SIGNS[i]);
				number -= VALUES[i];
			}
		}
		return roman.toString();
	}
}
