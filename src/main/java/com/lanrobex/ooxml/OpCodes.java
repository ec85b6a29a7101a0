package com.lanrobex.ooxml;

/**
 * Path segment entries of OfficeArt geometry (MSOPATHINFO, MS-ODRAW 2.2.x: a 16-bit little-endian
 * value, type in the top 3 bits and a segment count below, an escape's code and vertex count
 * below that) as the bytes they are stored in, and the elements of the property arrays that hold
 * them and the vertices (IMsoArray: element count, allocated count, element size, then the
 * elements; an element size of 0xFFF0 means 4).
 */
public class OpCodes {
	/** msopathMoveTo. */
	public static final byte[] MOVE_TO = { 0x00, 0x40 };
	/** msopathLineTo of one segment. */
	public static final byte[] LINE_TO = { 0x01, 0x00 };
	/** msopathCurveTo of one segment (three vertices). */
	public static final byte[] CURVE_TO = { 0x01, 0x20 };
	public static final byte[] CUBIC_TO = CURVE_TO;
	/** msopathClose of one segment. */
	public static final byte[] CLOSE = { 0x01, 0x60 };
	public static final byte[] CLOSE_SEGMENT = CLOSE;
	/** msopathEnd. */
	public static final byte[] END = { 0x00, (byte) 0x80 };
	public static final byte[] END_SEGMENT = END;
	/** msopathEscapeAngleEllipseTo of three vertices: centre, radii, start and sweep angles. */
	public static final byte[] ARC_TO = { 0x03, (byte) 0xA1 };
	/** msopathEscapeQuadraticBezier of two vertices. */
	public static final byte[] QUAD_TO = { 0x02, (byte) 0xA9 };
	/** msopathEscapeNoFill, msopathEscapeNoLine. */
	public static final byte[] NO_FILL = { 0x00, (byte) 0xAA };
	public static final byte[] NO_STROKE = { 0x00, (byte) 0xAB };
	/** msopathEscapeExtension: draws nothing. */
	public static final byte[] NOOP = { 0x00, (byte) 0xA0 };
	/** The line escapes (auto, corner, smooth line), which go before the line entries they mark. */
	public static final byte[] LINE_PREFIX = { 0x00, (byte) 0xAC };
	public static final byte[] LINE_RUN = LINE_PREFIX;
	public static final byte[] LINE_PREFIX_SECOND = { 0x00, (byte) 0xAE };
	public static final byte[] LINE_PREFIX_THIRD = { 0x00, (byte) 0xB0 };
	/** The curve escapes (auto, corner, smooth, symmetric curve), which go before or after the curve entries they mark. */
	public static final byte[] CURVE_END = { 0x00, (byte) 0xAD };
	public static final byte[] CUBIC_RUN = CURVE_END;
	public static final byte[] CURVE_PREFIX = { 0x00, (byte) 0xAF };
	public static final byte[] CURVE_PREFIX_SECOND = { 0x00, (byte) 0xB1 };
	public static final byte[] POLY_CURVE_TO = { 0x00, (byte) 0xB3 };
	public static final byte[] CURVE_TO_ALT = POLY_CURVE_TO;

	/** The size of one element of an array property's bytes. */
	public static int elementSize(byte[] array) {
		int size = ByteReader.readUShort(array, 4);
		return size == 0xFFF0 ? 4 : size;
	}

	public static int coordSize(byte[] array) {
		return elementSize(array);
	}

	/** Element index of an array property's bytes; null when it has no such element. */
	public static byte[] element(int index, byte[] array) {
		int size = elementSize(array);
		int start = 6 + index * size;
		if (index < 0 || start + size > array.length) {
			return null;
		}
		byte[] element = new byte[size];
		System.arraycopy(array, start, element, 0, size);
		return element;
	}

	public static byte[] entry(int index, byte[] array) {
		return element(index, array);
	}

	public static byte[] segmentAt(int index, byte[] array) {
		return element(index, array);
	}
}
