package com.lanrobex.ooxml;

/**
 * The side text wraps on: its .doc value (FSPA wr: 0 both, 1 left, 2 right, 3 largest) and its
 * XML name (w10:wrap side; BothSides is the DrawingML spelling of Both). Nil is no side.
 */
public enum WrapSide {
	Both(0, "both"), BothSides(0, "bothSides"), Left(1, "left"), Right(2, "right"), Largest(3, "largest"), Nil(-1, "nil");

	private final int value;
	private final String xmlValue;

	private WrapSide(int value, String xmlValue) {
		this.value = value;
		this.xmlValue = xmlValue;
	}

	public int getValue() {
		return value;
	}

	public String getXmlValue() {
		return xmlValue;
	}
}
