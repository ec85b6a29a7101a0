package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BulletSpacing {
	public static StringValue of(Type p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
