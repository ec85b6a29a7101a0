package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FrameProps extends OutputSink {
	public static Object[] END_KEYS;
	public static Object[] START_KEYS;
	public static int[] footerReferenceKeys;
	public static int[] headerReferenceKeys;
	public void put(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object set(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProperty(Object p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
