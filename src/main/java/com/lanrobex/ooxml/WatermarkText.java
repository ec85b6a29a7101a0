package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WatermarkText {
	public static WatermarkText INSTANCE;
	public String getCenterText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String getFooterText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getLine1() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getLine2() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getLine3() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
