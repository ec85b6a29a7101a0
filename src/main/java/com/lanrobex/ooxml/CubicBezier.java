package com.lanrobex.ooxml;

/** a:cubicBezTo as written by the preset shapes. */
public class CubicBezier extends BezierSegment {
	public CubicBezier(double x1, double y1, double x2, double y2, double x3, double y3) {
		super(x1, y1, x2, y2, x3, y3);
	}
}
