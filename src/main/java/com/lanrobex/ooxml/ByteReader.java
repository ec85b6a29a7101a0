package com.lanrobex.ooxml;

/** Little-endian values in byte arrays of OfficeArt records. */
public final class ByteReader {
	private ByteReader() {
	}

	public static int readInt(byte[] data, int offset) {
		return LittleEndian.getInt(data, offset);
	}

	public static short readShort(byte[] data, int offset) {
		return LittleEndian.getShort(data, offset);
	}

	public static int readUShort(byte[] data, int offset) {
		return LittleEndian.getShort(data, offset) & 0xFFFF;
	}

	public static void writeInt(byte[] data, int offset, int value) {
		LittleEndian.putInt(data, offset, value);
	}

	public static void writeShort(byte[] data, int offset, short value) {
		CompoundFileLittleEndian.putShort(data, offset, value);
	}
}
