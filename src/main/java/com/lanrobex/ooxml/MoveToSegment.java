package com.lanrobex.ooxml;

/** a:moveTo: starts a new subpath at (x, y). */
public class MoveToSegment extends PathSegment {
	private final double x;
	private final double y;
	public MoveToSegment(double x, double y) {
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
