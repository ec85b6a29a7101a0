package com.lanrobex.ooxml;

/** A vertex coordinate of an OfficeArt shape path, as PathGeometry.Builder takes it. */
public class PathCoord extends PathPoint {
	public PathCoord(double value) {
		super(value);
	}
}
