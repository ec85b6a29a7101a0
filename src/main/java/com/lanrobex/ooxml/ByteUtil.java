package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;

/** Little-endian values in byte arrays and byte buffers of the binary Word format. */
public final class ByteUtil {
	private ByteUtil() {
	}

	public static int getInt(byte[] data, int offset) {
		return LittleEndian.getInt(data, offset);
	}

	public static int readInt(byte[] data, int offset) {
		return LittleEndian.getInt(data, offset);
	}

	public static short getShort(byte[] data, int offset) {
		return LittleEndian.getShort(data, offset);
	}

	public static short getUByte(byte[] data, int offset) {
		return (short) (data[offset] & 0xFF);
	}

	/** The one-byte count or code at {@code offset} (unsigned), as in FKP pages. */
	public static short readShort(byte[] data, int offset) {
		return (short) (data[offset] & 0xFF);
	}

	public static void putInt(byte[] data, int offset, int value) {
		LittleEndian.putInt(data, offset, value);
	}

	public static void writeInt(byte[] data, int offset, int value) {
		LittleEndian.putInt(data, offset, value);
	}

	public static void putShort(byte[] data, int offset, short value) {
		CompoundFileLittleEndian.putShort(data, offset, value);
	}

	public static void writeInt(int value, ByteArrayOutputStream out) {
		out.write(value);
		out.write(value >>> 8);
		out.write(value >>> 16);
		out.write(value >>> 24);
	}

	public static void writeShort(ByteArrayOutputStream out, short value) {
		out.write(value);
		out.write(value >>> 8);
	}
}
