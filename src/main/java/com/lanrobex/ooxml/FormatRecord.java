package com.lanrobex.ooxml;

/** A number format: its index and its format code. */
public class FormatRecord {
	private final int index;
	private final String code;

	public FormatRecord(int index, String code) {
		this.index = index;
		this.code = code;
	}

	public int getFormatIndex() {
		return index;
	}

	public String getFormatString() {
		return code;
	}
}
