package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Point3 {
	public Point3(float p0, float p1, float p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
