package com.lanrobex.ooxml;

import android.graphics.Paint;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PaintState extends Paint {
	public int bgColor;
	public boolean fillEnabled;
	public boolean suppressBackground;
	public float measureText(Object p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
