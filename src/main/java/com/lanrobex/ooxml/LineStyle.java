package com.lanrobex.ooxml;

/** The flip mode of a tiled picture fill (ST_TileFlipMode); value() is the attribute value. */
public enum LineStyle {
	None("none"), Horizontal("x"), Vertical("y"), HorizontalVertical("xy");

	private final String value;

	LineStyle(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
	public static class LineCap {
	}
	public static class LineJoin {
	}
}
