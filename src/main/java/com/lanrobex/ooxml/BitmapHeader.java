package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BitmapHeader {
	public int bitsPerPixel;
	public int height;
	public int width;
	public BitmapHeader(DataSource p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
