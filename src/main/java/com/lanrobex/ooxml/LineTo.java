package com.lanrobex.ooxml;

/** a:lnTo as written by the preset shapes. */
public class LineTo extends LineTo2 {
	public LineTo(double x, double y) {
		super(x, y);
	}
}
