package com.lanrobex.ooxml;

/** A {@link Pair} of 16-bit values of an OfficeArt record. */
public class ShortPair extends Pair {
	public ShortPair(short first, short second) {
		super(first, second);
	}
}
