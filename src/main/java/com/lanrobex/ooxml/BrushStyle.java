package com.lanrobex.ooxml;

/** GDI brush styles (BS_*). */
public enum BrushStyle {
	BS_SOLID, BS_NULL, BS_HATCHED, BS_PATTERN, BS_INDEXED, BS_DIBPATTERN, BS_DIBPATTERNPT, BS_PATTERN8X8, BS_DIBPATTERN8X8, BS_MONOPATTERN;

	/** The style of a BrushStyle value, or null. */
	public static BrushStyle fromValue(int value) {
		return value >= 0 && value < values().length ? values()[value] : null;
	}
}
