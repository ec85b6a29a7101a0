package com.lanrobex.ooxml;

import java.util.ArrayList;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PresentationPropsHolder {
	public Object props;
	public static void addColors(ArrayList p0, ColorMRU p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
