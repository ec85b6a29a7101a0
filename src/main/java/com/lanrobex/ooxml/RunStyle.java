package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunStyle {
	public int ascent;
	public int baselineOffset;
	public int descent;
	public int leading;
	public int xHeight;
	public RunStyle copy() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static RunStyle forRevision(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static RunStyle from(PaintState p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static RunStyle fromPaint(PaintState p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static RunStyle fromSize(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static RunStyle fromWidth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void merge(RunStyle p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
