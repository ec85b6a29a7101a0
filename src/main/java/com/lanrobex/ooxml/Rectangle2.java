package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Rectangle2 extends ShapeMetrics {
	public int bottom;
	public int height;
	public int left;
	public int right;
	public int top;
	public int width;
}
