package com.lanrobex.ooxml;

/**
 * A cnfStyle value of a row or cell: the table style's conditional formats that apply, as the
 * twelve flags of w:val read as bits (first row is bit 11, ... southwest cell bit 0).
 */
public class CnfStyle extends PropertyValue {
	private final int value;

	private CnfStyle(int value) {
		this.value = value;
	}

	public static CnfStyle of(int value) {
		return new CnfStyle(value);
	}

	public int getValue() {
		return value;
	}

	@Override
	public boolean isEqualTo(PropertyValue other) {
		return other instanceof CnfStyle && ((CnfStyle) other).value == value;
	}
}
