package com.lanrobex.ooxml;

/** a:lnTo: a straight line from the current point to (x, y). */
public class LineTo2 extends PathSegment {
	private final double x;
	private final double y;
	public LineTo2(double x, double y) {
		this.x = x;
		this.y = y;
	}
	public double getX() {
		return x;
	}
	public double getY() {
		return y;
	}
}
