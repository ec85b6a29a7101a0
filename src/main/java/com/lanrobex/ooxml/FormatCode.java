package com.lanrobex.ooxml;

/** A number format code (c:numFmt formatCode) as a chart property value. */
public class FormatCode implements Property {
	private final String code;

	private FormatCode(String code) {
		this.code = code;
	}

	public static FormatCode of(String code) {
		return new FormatCode(code);
	}

	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof FormatCode && code.equals(((FormatCode) other).code);
	}

	@Override
	public String toString() {
		return code;
	}
}
