package com.lanrobex.ooxml;

/** a:lnTo as written by the preset shapes. */
public class LineTo extends LineSegment {
	public LineTo(double x, double y) {
		super(x, y);
	}
}
