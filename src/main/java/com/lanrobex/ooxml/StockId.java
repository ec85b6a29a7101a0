package com.lanrobex.ooxml;

/** EMF stock objects: an object index with its top bit set. */
public enum StockId {
	WHITE_BRUSH, LTGRAY_BRUSH, GRAY_BRUSH, DKGRAY_BRUSH, BLACK_BRUSH, NULL_BRUSH, WHITE_PEN, BLACK_PEN, NULL_PEN, UNUSED,
	OEM_FIXED_FONT, ANSI_FIXED_FONT, ANSI_VAR_FONT, SYSTEM_FONT, DEVICE_DEFAULT_FONT, DEFAULT_PALETTE, SYSTEM_FIXED_FONT,
	DEFAULT_GUI_FONT, DC_BRUSH, DC_PEN;

	/** The stock object of an object index, or null for an index of the object table. */
	public static StockId fromValue(int index) {
		int n = index & 0x7FFFFFFF;
		return index < 0 && n < values().length ? values()[n] : null;
	}
}
