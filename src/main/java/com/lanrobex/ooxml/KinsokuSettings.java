package com.lanrobex.ooxml;

/**
 * The kinsoku settings of a binary presentation under the names the presentation reader takes them
 * by (keys 2218 to 2220, a .pptx's kinsoku language and the characters no line begins or ends
 * with): the kinsoku level as the typeface's id, the characters as the major and minor fonts'
 * names; each or null.
 */
public class KinsokuSettings {
	/** One font reference: its id and its name. */
	public static class Font {
		private final int id;
		private final String name;

		public Font(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}

	private final Font typeface, majorFont, minorFont;

	public KinsokuSettings(Font typeface, Font majorFont, Font minorFont) {
		this.typeface = typeface;
		this.majorFont = majorFont;
		this.minorFont = minorFont;
	}

	public Font getMajorFont() {
		return majorFont;
	}

	public Font getMinorFont() {
		return minorFont;
	}

	public Font getTypeface() {
		return typeface;
	}
}
