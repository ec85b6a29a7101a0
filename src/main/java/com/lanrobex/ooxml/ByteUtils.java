package com.lanrobex.ooxml;

/** Little-endian values in byte arrays of OfficeArt geometry data. */
public final class ByteUtils {
	private ByteUtils() {
	}

	public static int readInt(byte[] data, int offset) {
		return LittleEndian.getInt(data, offset);
	}

	public static short readShort(byte[] data, int offset) {
		return LittleEndian.getShort(data, offset);
	}
}
