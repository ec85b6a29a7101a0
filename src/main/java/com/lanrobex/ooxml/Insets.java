package com.lanrobex.ooxml;

/**
 * A rectangle given by its four edge insets in 1/100000 of the size it applies to (a picture's
 * crop or the stretch box of a picture fill); right and bottom are measured from the far edges.
 */
public class Insets {
	private final int left;
	private final int top;
	private final int right;
	private final int bottom;

	public Insets(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	public int getBottom() {
		return bottom;
	}
	public int getLeft() {
		return left;
	}
	public int getRight() {
		return right;
	}
	public int getTop() {
		return top;
	}
}
