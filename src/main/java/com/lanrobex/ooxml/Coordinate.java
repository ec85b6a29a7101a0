package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Coordinate {
	public Coordinate(double p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
