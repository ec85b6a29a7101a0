package com.lanrobex.ooxml;

/** A point of a VML path or shape as its two coordinates are written (x, y). */
public class PointValue {
	public String x;
	public String y;
}
