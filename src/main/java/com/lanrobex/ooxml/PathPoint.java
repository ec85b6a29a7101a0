package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PathPoint {
	public PathPoint(double p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
