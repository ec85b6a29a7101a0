package com.lanrobex.ooxml;

/** A simple OfficeArt shape property read back as a number; fixed-point values are 16.16. */
public class DoubleProperty extends IntProperty2 {
	public DoubleProperty(short id, boolean blipId, int value) {
		super(id, blipId, value);
	}

	/** The value as a 16.16 fixed-point number. */
	public double doubleValue() {
		return getValue() / 65536.0;
	}
}
