package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeMetrics {
	public float height;
	public int left;
	public int top;
	public long width;
	public int x;
	public int y;
}
