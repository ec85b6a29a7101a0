/*
 * Supplies a fixed text and back color pair for each display theme. The three pairs are created
 * once as shared constants, and forTheme picks one from the theme mode. Any mode other than GREEN
 * or NIGHT, null included, falls back to the default pair.
 */
package com.lanrobex.ooxml;

public final class DisplayColorScheme {
	private static final DisplayColorScheme DEFAULT_SCHEME = new DisplayColorScheme(0xff000000, 0xffffffff);
	private static final DisplayColorScheme GREEN_SCHEME = new DisplayColorScheme(0xff24612c, 0xffc6efcd);
	private static final DisplayColorScheme NIGHT_SCHEME = new DisplayColorScheme(0xff8d8d8d, 0xff4f4f4f);

	public static DisplayColorScheme forTheme(DocumentViewCallbacks.ThemeMode mode) {
		if (mode == DocumentViewCallbacks.ThemeMode.GREEN) {
			return GREEN_SCHEME;
		} else if (mode == DocumentViewCallbacks.ThemeMode.NIGHT) {
			return NIGHT_SCHEME;
		} else {
			return DEFAULT_SCHEME;
		}
	}

	private final int textColor;
	public final int getTextColor() {
		return textColor;
	}

	private final int backColor;
	public final int getBackColor() {
		return backColor;
	}

	private DisplayColorScheme(int textColor, int backColor) {
		super();
		this.textColor = textColor;
		this.backColor = backColor;
	}
}
