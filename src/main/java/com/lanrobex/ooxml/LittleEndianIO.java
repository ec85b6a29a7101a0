package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/** Little-endian values of OfficeArt records, in byte arrays, streams and record streams. */
public final class LittleEndianIO {
	private LittleEndianIO() {
	}

	public static short readInt16(byte[] data, int offset) {
		return LittleEndian.getShort(data, offset);
	}

	public static int readInt32(byte[] data, int offset) {
		return LittleEndian.getInt(data, offset);
	}

	public static short readInt16(DecryptingStream in) throws IOException {
		return (short) LittleEndianStreams.readUnsignedShort(in);
	}

	public static int readInt32(DecryptingStream in) throws IOException {
		return LittleEndianStreams.readInt(in);
	}

	public static void writeInt16(int value, OutputStream out) throws IOException {
		LittleEndian.writeShort(value, out);
	}

	public static void writeInt32(int value, OutputStream out) throws IOException {
		LittleEndian.writeInt(value, out);
	}

	public static void writeInt32At(byte[] data, int offset, int value) {
		LittleEndian.putInt(data, offset, value);
	}
}
