/*
 * Formats a list number in the style chosen by the fmt code: lower or upper Roman, a bullet, upper
 * or lower letter sequences, or decimal digits for any other code.
 */
package com.lanrobex.ooxml;

public final class NumberFormatter {

	public static String formatNumber(final int value, final int fmt) {
		final String fmtStr;
		switch (fmt) {
			case 2:
				// lower roman
				fmtStr = RomanNumerals.toRoman(value);
				break;
			case 1:
				// upper roman
				fmtStr = RomanNumerals.toRoman(value).toUpperCase();
				break;
			case 23:
				// bullet
				fmtStr = "\u2022";
				break;
			case 3:
				// upper letters
				int offset = value > 0 ? value : 1;
				offset--;
				if (offset >= 26) {
					StringBuilder builder = new StringBuilder();
					while (offset >= 0) {
						int c = offset % 26 + 'A';
						builder.insert(0, (char) c);
						// Bijective base 26: subtracting 1 after each division makes 27 give AA
						// and 53 give BA, with no zero digit.
						offset = offset / 26 - 1;
					}
					fmtStr = builder.toString();
				} else {
					offset += 'A';
					fmtStr = Character.toString((char) offset);
				}
				break;
			case 4:
				// lower letters
				fmtStr = toLowerLetters(value);
				break;
			default:
				fmtStr = Integer.toString(value);
				break;
		}
		return fmtStr;
	}

	/**
	 * Same scheme as the upper-letter case but based on 'a', so 1 gives a and 28 gives ab.
	 */
	private static String toLowerLetters(int value) {

		int offset;
		if (value > 0) {
			offset = value;
		} else {
			offset = 1;
		}
		offset--;

		if (offset >= 26) {
			StringBuilder builder = new StringBuilder();
			while (offset >= 0) {
				int c = offset % 26 + 'a';
				builder.insert(0, (char) c);
				offset = offset / 26 - 1;
			}
			return builder.toString();
		} else {
			offset += 'a';
			return Character.toString((char) offset);
		}
	}
}
