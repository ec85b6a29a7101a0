package com.lanrobex.ooxml;

/**
 * A floating shape's horizontal alignment: its .doc value (MS-ODRAW posH: 0 absolute, 1 left, 2
 * centre, 3 right, 4 inside, 5 outside) and its VML name (mso-position-horizontal).
 */
public enum Alignment2 {
	Absolute(0), Center(2), Inside(4), Left(1), Outside(5), Right(3);

	private final int value;

	private Alignment2(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public String getXmlValue() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}
}
