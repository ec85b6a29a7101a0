package com.lanrobex.ooxml;

/**
 * The auto-number scheme of a binary presentation paragraph (TextAutoNumberScheme): the scheme
 * (first) and the number it starts at (second).
 */
public class FieldPair {
	public short first;
	public short second;
	public FieldPair(short scheme, short startNumber) {
		first = scheme;
		second = startNumber;
	}
}
