package com.lanrobex.ooxml;

/** a:cubicBezTo: a cubic curve with control points (x1, y1), (x2, y2) ending at (x3, y3). */
public class BezierSegment extends PathSegment {
	private final double x1;
	private final double y1;
	private final double x2;
	private final double y2;
	private final double x3;
	private final double y3;
	public BezierSegment(double x1, double y1, double x2, double y2, double x3, double y3) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.x3 = x3;
		this.y3 = y3;
	}
	public double getX1() {
		return x1;
	}
	public double getY1() {
		return y1;
	}
	public double getX2() {
		return x2;
	}
	public double getY2() {
		return y2;
	}
	public double getX3() {
		return x3;
	}
	public double getY3() {
		return y3;
	}
	public double getControlX1() {
		return x1;
	}
	public double getControlY1() {
		return y1;
	}
	public double getControlX2() {
		return x2;
	}
	public double getControlY2() {
		return y2;
	}
	public double getX() {
		return x3;
	}
	public double getY() {
		return y3;
	}
}
