package com.lanrobex.ooxml;

import android.graphics.ColorFilter;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PathFillFilters {
	public static PathFillFilters INSTANCE;
	public static ColorFilter forMode(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
