package com.lanrobex.ooxml;

import java.util.Arrays;

/**
 * A growable buffer of property modifier bytes (a grpprl) being built: {@code length} bytes of
 * {@code bytes} (also reachable as {@code data}) are used; values are written little-endian.
 */
public class ChunkData {
	public byte[] bytes;
	public byte[] data;
	public int length;

	public ChunkData(int capacity) {
		bytes = new byte[Math.max(capacity, 16)];
		data = bytes;
	}

	public void clear() {
		length = 0;
	}

	public void reset() {
		length = 0;
	}

	/** A copy of the used bytes. */
	public byte[] toBytes() {
		return Arrays.copyOf(bytes, length);
	}

	private void ensure(int extra) {
		if (length + extra > bytes.length) {
			bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, length + extra));
			data = bytes;
		}
	}

	public void writeByte(byte value) {
		ensure(1);
		bytes[length++] = value;
	}

	/** The low byte of {@code value}. */
	public void writeLowByte(short value) {
		writeByte((byte) value);
	}

	public void writeShort(short value) {
		ensure(2);
		bytes[length++] = (byte) value;
		bytes[length++] = (byte) (value >>> 8);
	}

	public void writeInt(int value) {
		ensure(4);
		LittleEndian.putInt(bytes, length, value);
		length += 4;
	}
}
