package com.lanrobex.ooxml;

import android.graphics.Typeface;

/**
 * Gives typefaces by family name; FontManager2 installs the bundled fonts and falls back to the
 * system's.
 */
public interface FontManager {
	Typeface getTypeface(String familyName);

	void installFonts();
}
