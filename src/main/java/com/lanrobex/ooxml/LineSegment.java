package com.lanrobex.ooxml;

/** a:lnTo: a straight line from the current point to (x, y). */
public class LineSegment extends PathSegment {
	private final double x;
	private final double y;
	public LineSegment(double x, double y) {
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
