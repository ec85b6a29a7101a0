package com.lanrobex.ooxml;

/** The bounds of a preset shape, left, top, right and bottom. */
public class Rect2 extends Rectangle {
	public Rect2(int left, int top, int right, int bottom) {
		super(left, top, right, bottom);
	}
	public float width() {
		return getWidth();
	}
}
