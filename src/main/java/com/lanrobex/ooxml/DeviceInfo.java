package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DeviceInfo {
	public static boolean isTablet() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
