package com.lanrobex.ooxml;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Text helpers of the binary slide text builder: text as read, dates of date fields, and the style codes of text formatting. */
final class TextUtils {
	/** The soft line break inside a paragraph of slide text (vertical tab). */
	static final String LINE_BREAK = "\u000b";

	/** The date formats of a date field (HeadersFootersAtom formatId 0 to 12). */
	private static final String[] DATE_FORMATS = { "M/d/yyyy", "EEEE, MMMM d, yyyy", "d MMMM yyyy", "MMMM d, yyyy", "d-MMM-yy", "MMMM yy",
			"MMM-yy", "M/d/yyyy h:mm a", "M/d/yyyy h:mm:ss a", "H:mm", "H:mm:ss", "h:mm a", "h:mm:ss a" };

	/** The auto-numbering schemes by TextAutoNumberSchemeEnum value. */
	private static final AutoNumberScheme[] SCHEMES = { AutoNumberScheme.AlphaLowerCasePeriod, AutoNumberScheme.AlphaUpperCasePeriod,
			AutoNumberScheme.ArabicParenRight, AutoNumberScheme.ArabicPeriod, AutoNumberScheme.RomanLowerCaseParenBoth, AutoNumberScheme.RomanLowerCaseParenRight,
			AutoNumberScheme.RomanLowerCasePeriod, AutoNumberScheme.RomanUpperCasePeriod, AutoNumberScheme.AlphaLowerCaseParenBoth,
			AutoNumberScheme.AlphaLowerCaseParenR, AutoNumberScheme.AlphaUpperCaseParenBoth, AutoNumberScheme.AlphaUpperCaseParenR,
			AutoNumberScheme.ArabicParenBoth, AutoNumberScheme.ArabicPlain, AutoNumberScheme.RomanUpperCaseParenBoth, AutoNumberScheme.RomanUpperCaseParenRight };

	private TextUtils() {
	}

	/** A text as the slide shows it: paragraphs end with '\r' (a line feed read as one). */
	static String convert(String text, int level) {
		return text == null ? null : text.replace('\n', '\r');
	}

	/** Today's date in a date field's format. */
	static String bulletString(short code) {
		String format = code >= 0 && code < DATE_FORMATS.length ? DATE_FORMATS[code] : DATE_FORMATS[0];
		return new SimpleDateFormat(format, Locale.US).format(new Date());
	}

	static AlignmentEnums.Alignment toAlignment(int alignment) {
		return StyleConverters.toAlignment((short) alignment);
	}

	static AlignmentEnums.Vertical toFontAlignment(int alignment) {
		return StyleConverters.toVertical((short) alignment);
	}

	static AutoNumberScheme toNumberScheme(int type) {
		return type >= 0 && type < SCHEMES.length ? SCHEMES[type] : AutoNumberScheme.ArabicPeriod;
	}

	static TabStop.Type toTabType(int type) {
		return StyleConverters.toTabAlignment((short) type);
	}
}
