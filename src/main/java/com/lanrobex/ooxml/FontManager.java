package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Typeface;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface FontManager {
	public static String getFontPath(Context p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	Typeface getTypeface(String p0);
	public static void initialize(Context p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void installFonts();
}
