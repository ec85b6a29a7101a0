package com.lanrobex.ooxml;

import java.io.OutputStream;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorValue extends Element2 {
	public static ColorValue DEFAULT;
	public int color;
	public int value;
	public ColorValue(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorValue(Object p0, boolean p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorValue(int p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static ColorValue fromRgb(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRgb() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Color2 of(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object ofRgb(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int toArgb() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(OutputStream p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeTo(OutputStream p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
