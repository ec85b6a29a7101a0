package com.lanrobex.ooxml;

/** The alignment of a tile in a picture fill (ST_RectAlignment); value() is the attribute value. */
public enum Alignment3 {
	TopLeft("tl"), Top("t"), TopRight("tr"), Left("l"), Center("ctr"), Right("r"), BottomLeft("bl"), Bottom("b"), BottomRight("br");

	private final String value;

	Alignment3(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
