package com.lanrobex.ooxml;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Little-endian reads and writes on byte arrays and streams. */
public final class LittleEndianStreams {
	private LittleEndianStreams() {
	}

	public static short getShort(byte[] data, int offset) {
		return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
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

	public static void putLong(byte[] data, int offset, long value) {
		putInt(data, offset, (int) value);
		putInt(data, offset + 4, (int) (value >>> 32));
	}

	public static int readUnsignedShort(InputStream in) throws IOException {
		int b0 = in.read();
		int b1 = in.read();
		if ((b0 | b1) < 0) {
			throw new EOFException();
		}
		return b0 | b1 << 8;
	}

	public static int readInt(InputStream in) throws IOException {
		return readUnsignedShort(in) | readUnsignedShort(in) << 16;
	}

	public static long readLong(InputStream in) throws IOException {
		return (readInt(in) & 0xFFFFFFFFL) | ((long) readInt(in)) << 32;
	}

	/** Fills the whole array from the stream. */
	public static byte[] readFully(InputStream in, byte[] data) throws IOException {
		int off = 0;
		while (off < data.length) {
			int n = in.read(data, off, data.length - off);
			if (n < 0) {
				throw new EOFException();
			}
			off += n;
		}
		return data;
	}
}
