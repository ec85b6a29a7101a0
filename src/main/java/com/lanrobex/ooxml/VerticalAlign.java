package com.lanrobex.ooxml;

/**
 * A floating shape's vertical alignment: its .doc value (MS-ODRAW posV: 0 absolute, 1 top, 2
 * centre, 3 bottom, 4 inside, 5 outside) and its VML name (mso-position-vertical).
 */
public enum VerticalAlign {
	Absolute(0), Bottom(3), Center(2), Inside(4), Outside(5), Top(1);

	private final int value;

	private VerticalAlign(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public String getXmlValue() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}
}
