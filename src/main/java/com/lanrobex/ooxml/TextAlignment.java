package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextAlignment extends Element2 {
	public java.util.List<TabStopElement> tabs;
	public static Object TA_BASELINE;
	public static Object TA_BOTTOM;
	public static Object TA_CENTER;
	public static Object TA_RIGHT;
	public void addChild(Tab p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
