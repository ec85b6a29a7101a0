package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LicenseMessages {
	public static LicenseMessages INSTANCE;
	public String getCenterText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String getCornerText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getFirstLine() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getSecondLine() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getThirdLine() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
