package com.lanrobex.ooxml;

/** A shape's position (left, top; x, y) and size (width, height) in layout units. */
public class ShapeMetrics {
	public float height;
	public int left;
	public int top;
	public long width;
	public int x;
	public int y;
}
