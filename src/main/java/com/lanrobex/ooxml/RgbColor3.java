package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RgbColor3 {
	public float blue;
	public float green;
	public float red;
	public RgbColor3(int p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
