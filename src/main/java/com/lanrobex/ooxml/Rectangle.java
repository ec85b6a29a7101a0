package com.lanrobex.ooxml;

/** An integer rectangle given by its left, top, right and bottom edges (a geometry's text box). */
public class Rectangle {
	public final int left;
	public final int top;
	public final int right;
	public final int bottom;
	public Rectangle(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	public int getLeft() {
		return left;
	}
	public int getTop() {
		return top;
	}
	public int getWidth() {
		return right - left;
	}
	public int getHeight() {
		return bottom - top;
	}
}
