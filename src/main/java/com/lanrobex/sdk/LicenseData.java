package com.lanrobex.sdk;

/**
 * The licence a host app would put here for LicenseChecker: a 128-byte signature followed by its
 * JSON payload. This build holds none, so the views stay unlicensed.
 */
public class LicenseData {
	public static byte[] data;
}
