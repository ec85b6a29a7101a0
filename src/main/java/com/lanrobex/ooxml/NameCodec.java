package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NameCodec {
	public static String decode(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String encode(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String fromCode(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String nameOf(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String presetName(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object shapeForId(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
