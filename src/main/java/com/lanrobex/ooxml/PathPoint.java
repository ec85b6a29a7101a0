package com.lanrobex.ooxml;

/** One coordinate (or angle, in 60000ths of a degree) given to a path builder. */
public class PathPoint {
	private final double value;

	public PathPoint(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}
}
