package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.util.List;

/** The first and last line rectangles of a selection, where its start and end handles go. */
public class SelectionRects {
	/** The topmost rectangle, leftmost among equals; empty for no rectangles. */
	public static Rect getStartRect(List<Rect> rects) {
		Rect start = null;
		for (Rect r : rects) {
			if (start == null || r.top < start.top || r.top == start.top && r.left < start.left) {
				start = r;
			}
		}
		return start != null ? start : new Rect();
	}

	/** The bottommost rectangle, rightmost among equals; empty for no rectangles. */
	public static Rect getEndRect(List<Rect> rects) {
		Rect end = null;
		for (Rect r : rects) {
			if (end == null || r.bottom > end.bottom || r.bottom == end.bottom && r.right > end.right) {
				end = r;
			}
		}
		return end != null ? end : new Rect();
	}
}
