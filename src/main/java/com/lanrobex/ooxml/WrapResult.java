package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapResult {
	public int index;
	public float width;
	public WrapResult(int p0, float p1) {
		index = p0;
		width = p1;
	}
}
