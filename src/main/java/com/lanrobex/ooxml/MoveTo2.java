package com.lanrobex.ooxml;

/** a:moveTo: starts a new subpath at (x, y). */
public class MoveTo2 extends PathSegment {
	private final double x;
	private final double y;
	public MoveTo2(double x, double y) {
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
