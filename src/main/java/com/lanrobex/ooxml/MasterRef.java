package com.lanrobex.ooxml;

/** A text's type as a reference to the master's text style of that type. */
public class MasterRef {
	private final int value;

	public MasterRef(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
