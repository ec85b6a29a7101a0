package com.lanrobex.ooxml;

/**
 * Which behaviour the Word view's input follows: the legacy viewer's (keys not handled, no scroll
 * to the caret after a reset) or the current editor's. This build is the editor.
 */
public class Features {
	private static final boolean LEGACY = false;

	public static boolean isLegacy() {
		return LEGACY;
	}
}
