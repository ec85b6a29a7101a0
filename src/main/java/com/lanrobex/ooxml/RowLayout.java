package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RowLayout {
	public int height;
	public int top;
	public int width;
	public void layout(DocumentRange p0, ImageLoader p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
