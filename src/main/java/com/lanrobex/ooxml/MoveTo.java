package com.lanrobex.ooxml;

/** a:moveTo as written by the preset shapes. */
public class MoveTo extends MoveToSegment {
	public MoveTo(double x, double y) {
		super(x, y);
	}
}
