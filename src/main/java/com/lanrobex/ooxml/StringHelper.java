package com.lanrobex.ooxml;

/** String helpers. */
public final class StringHelper {
	private StringHelper() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * The document text as plain text: paragraph marks and line breaks become '\n', cell marks
	 * '\t'; other control characters and the model's private-use markers are dropped. Null stays null.
	 */
	public static CharSequence normalize(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\r' || c == '\u000b' || c == '\n') {
				sb.append('\n');
			} else if (c == '\u0007' || c == '\t') {
				sb.append('\t');
			} else if (c >= 0x20 && (c < '\ue000' || c > '\uf8ff')) {
				sb.append(c);
			}
		}
		return sb;
	}

	/** The string in double quotes, with quotes and backslashes escaped (for log lines). */
	public static String quote(String s) {
		if (s == null) {
			return "null";
		}
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
