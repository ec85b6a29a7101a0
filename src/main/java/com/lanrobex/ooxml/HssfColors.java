package com.lanrobex.ooxml;

import org.apache.poi.hssf.util.HSSFColor;

/** Turns a palette colour into an opaque ARGB int for Android drawing. */
final class HssfColors {

	private HssfColors() {
	}

	static int toArgb(HSSFColor color) {
		short[] rgb = color.getTriplet();
		return 0xFF000000 | (rgb[0] & 0xFF) << 16 | (rgb[1] & 0xFF) << 8 | (rgb[2] & 0xFF);
	}
}
