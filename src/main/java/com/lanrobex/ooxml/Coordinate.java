package com.lanrobex.ooxml;

/** A path coordinate as CustomGeometry.Builder takes it. */
public class Coordinate extends PathPoint {
	public Coordinate(double value) {
		super(value);
	}
}
