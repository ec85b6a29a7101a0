package com.lanrobex.ooxml;

/** How a DIB's colour table is read (DIBColors): RGB values, palette indices, or none. */
public enum DibUsage {
	DIB_RGB_COLORS, DIB_PAL_COLORS, DIB_PAL_INDICES;

	public static DibUsage fromValue(int value) {
		return values()[value];
	}
}
