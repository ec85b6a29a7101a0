package com.lanrobex.ooxml;

/**
 * A style reference of a chart part: a fill style of the theme's format scheme by its index
 * (1 subtle to 3 intense), drawn in a colour.
 */
public class DataPoint {
	private final int index;
	private final Color2 color;

	private DataPoint(int index, Color2 color) {
		this.index = index;
		this.color = color;
	}

	public Color2 getColor() {
		return color;
	}

	/** The theme's fill style at the index, or null. */
	public Fill3 getFill(ThemeStyles theme) {
		return (Fill3) theme.getFillStyle(index);
	}

	public static DataPoint of(int index, Color2 color) {
		return new DataPoint(index, color);
	}
}
