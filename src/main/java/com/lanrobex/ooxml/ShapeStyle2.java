package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeStyle2 {
	public short borderType;
	public int color;
	public Object lineStyle;
	public int lineWidth;
	public void write(StreamWriter p0) throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
