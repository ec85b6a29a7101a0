package com.lanrobex.internal;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Watermark {
	public static Object INSTANCE;
	public static String trademarkText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
