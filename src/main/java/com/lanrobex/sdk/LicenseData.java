package com.lanrobex.sdk;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LicenseData {
	public static byte[] data;
}
