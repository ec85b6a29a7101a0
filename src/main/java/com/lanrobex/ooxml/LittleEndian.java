package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/** Little-endian reads and writes on byte arrays and output streams. */
public final class LittleEndian {
	private LittleEndian() {
	}

	public static short getShort(byte[] data, int offset) {
		return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
	}

	public static int getInt(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
				| (data[offset + 3] & 0xFF) << 24;
	}

	public static short readShort(byte[] data, int offset) {
		return getShort(data, offset);
	}

	public static short readInt16(byte[] data, int offset) {
		return getShort(data, offset);
	}

	public static int readInt(byte[] data, int offset) {
		return getInt(data, offset);
	}

	public static int readInt32(byte[] data, int offset) {
		return getInt(data, offset);
	}

	public static void putInt(byte[] data, int offset, int value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >>> 8);
		data[offset + 2] = (byte) (value >>> 16);
		data[offset + 3] = (byte) (value >>> 24);
	}

	public static void writeInt(byte[] data, int offset, int value) {
		putInt(data, offset, value);
	}

	public static void writeShort(int value, OutputStream out) throws IOException {
		out.write(value & 0xFF);
		out.write((value >>> 8) & 0xFF);
	}

	public static void writeInt16(short value, OutputStream out) throws IOException {
		writeShort(value, out);
	}

	public static void writeInt(int value, OutputStream out) throws IOException {
		writeShort(value, out);
		writeShort(value >>> 16, out);
	}

	public static void writeInt32(int value, OutputStream out) throws IOException {
		writeInt(value, out);
	}
}
