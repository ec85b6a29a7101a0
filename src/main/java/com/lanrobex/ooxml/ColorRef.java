package com.lanrobex.ooxml;

/** A reference to a bullet colour scheme entry by its index. */
public class ColorRef {
	private final int index;

	public ColorRef(int p0) {
		this.index = p0;
	}

	public int getIndex() {
		return index;
	}
}
