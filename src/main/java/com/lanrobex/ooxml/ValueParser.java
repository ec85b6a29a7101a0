package com.lanrobex.ooxml;

/** Reads WordprocessingML attribute values. */
public class ValueParser {
	/** ST_HighlightColor names in the order of the HighlightColor indices. */
	private static final String[] HIGHLIGHT_NAMES = { "none", "black", "blue", "cyan", "green", "magenta",
			"red", "yellow", "white", "darkBlue", "darkCyan", "darkGreen", "darkMagenta", "darkRed",
			"darkYellow", "darkGray", "lightGray" };

	/** A w:highlight value; a name that is not a highlight colour gives none. */
	public static HighlightColor parseColorIndex(String value) {
		for (int i = 0; i < HIGHLIGHT_NAMES.length; i++) {
			if (HIGHLIGHT_NAMES[i].equals(value))
				return HighlightColor.byIndex(i);
		}
		return HighlightColor.NONE;
	}
}
