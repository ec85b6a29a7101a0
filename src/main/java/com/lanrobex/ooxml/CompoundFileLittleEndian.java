package com.lanrobex.ooxml;

/** Little-endian values in byte arrays (the compound file writer's form). */
public final class CompoundFileLittleEndian {
	private CompoundFileLittleEndian() {
	}

	public static int getInt(byte[] data, int offset) {
		return LittleEndian.getInt(data, offset);
	}

	public static void putInt(byte[] data, int offset, int value) {
		LittleEndian.putInt(data, offset, value);
	}

	public static void putShort(byte[] data, int offset, short value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >>> 8);
	}
}
