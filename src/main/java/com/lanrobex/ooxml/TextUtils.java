package com.lanrobex.ooxml;

/** Text helpers of the binary slide text builder; UNWRITTEN bodies are not written yet. */
final class TextUtils {
	/** The soft line break inside a paragraph of slide text (vertical tab). */
	static final String LINE_BREAK = "\u000b";

	private TextUtils() {
	}

	static String convert(String text, int level) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	static String bulletString(short code) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	static AlignmentEnums.Alignment toAlignment(int alignment) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	static AlignmentEnums.Vertical toFontAlignment(int alignment) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	static BulletFont2 toNumberScheme(int type) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	static TabStop.Type toTabType(int type) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
