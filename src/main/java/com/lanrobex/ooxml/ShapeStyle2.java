package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeStyle2 {
	public short borderType;
	public int color;
	public Object lineStyle;
	public int lineWidth;
}
