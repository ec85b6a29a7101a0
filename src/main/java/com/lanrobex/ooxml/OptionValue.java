package com.lanrobex.ooxml;

/** The 16-bit value an options record keeps for its object. */
public class OptionValue {
	public int value;

	public OptionValue(int value) {
		this.value = value;
	}
}
