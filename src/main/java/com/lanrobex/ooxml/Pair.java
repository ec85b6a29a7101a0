package com.lanrobex.ooxml;

/** Two 16-bit values read together (a tab stop position and type, a style and level). */
public class Pair {
	public short first;
	public short second;

	public Pair(short first, short second) {
		this.first = first;
		this.second = second;
	}
}
