package com.lanrobex.ooxml;

/** a:quadBezTo as written by the preset shapes. */
public class QuadTo extends QuadBezierSegment {
	public QuadTo(double x1, double y1, double x2, double y2) {
		super(x1, y1, x2, y2);
	}
}
