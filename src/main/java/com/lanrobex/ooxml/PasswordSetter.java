package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PasswordSetter {
	public static void setPassword(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
