package com.lanrobex.ooxml;

import android.graphics.Rect;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SelectionRects {
	public static Rect getEndRect(List<Rect> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Rect getStartRect(List<Rect> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
