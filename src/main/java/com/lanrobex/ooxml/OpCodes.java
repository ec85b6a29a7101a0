package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OpCodes {
	public static byte[] ARC_TO;
	public static byte[] CLOSE;
	public static byte[] CLOSE_SEGMENT;
	public static byte[] CUBIC_RUN;
	public static byte[] CUBIC_TO;
	public static byte[] CURVE_END;
	public static byte[] CURVE_PREFIX;
	public static byte[] CURVE_PREFIX_SECOND;
	public static byte[] CURVE_TO;
	public static byte[] CURVE_TO_ALT;
	public static byte[] END;
	public static byte[] END_SEGMENT;
	public static byte[] LINE_PREFIX;
	public static byte[] LINE_PREFIX_SECOND;
	public static byte[] LINE_PREFIX_THIRD;
	public static byte[] LINE_RUN;
	public static byte[] LINE_TO;
	public static byte[] MOVE_TO;
	public static byte[] NOOP;
	public static byte[] NO_FILL;
	public static byte[] NO_STROKE;
	public static byte[] POLY_CURVE_TO;
	public static byte[] QUAD_TO;
	public static int coordSize(byte[] p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte[] element(int p0, byte[] p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int elementSize(byte[] p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte[] entry(int p0, byte[] p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static byte[] segmentAt(int p0, byte[] p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
