package com.lanrobex.ooxml;

import android.graphics.Rect;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ClipBounds {
	public Rect bounds;
	public java.util.List<Rect> rects;
	public ClipBounds(DataSource p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
