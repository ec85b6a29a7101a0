package com.lanrobex.ooxml;

/** A reference to a bullet colour scheme entry by its index. */
public class ColorRef {
	private final int index;

	public ColorRef(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
