/*
 * Writes little-endian primitives and UTF-16 strings to an EntryOutputStream, tracking position
 * and a high-water length. Every write goes through writeBuffer, which advances both. seek either
 * clamps to the end and drops any pending reader, or passes an in-range target to
 * EntryOutputStream.seekTo.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public class StreamWriter {

	public static int putByte(byte[] buffer, byte val) {
		buffer[0] = (byte) (val & 0xFF);
		return 1;
	}

	/**
	 * Little-endian into buffer[0..3]; returns the byte count, 4.
	 */
	public static int putInt(byte[] buffer, int val) {
		buffer[0] = (byte) (0xff & val);
		buffer[1] = (byte) ((0xff00 & val) >> 8);
		buffer[2] = (byte) ((0xff0000 & val) >> 16);
		buffer[3] = (byte) ((0xff000000 & val) >> 24);
		return 4;
	}

	public static int putShort(byte[] buffer, short i) {
		buffer[0] = (byte) 0;
		buffer[1] = (byte) 0;
		return 2;
	}

	private EntryOutputStream output;

	public long position;
	public long length;

	public enum SeekOrigin {
		begin, current, end
	}

	/**
	 * Scratch for the primitive writers, which use at most its first four bytes.
	 */
	private byte[] buffer = new byte[32];

	public StreamWriter(EntryOutputStream output) {
		this.output = output;
		this.position = 0;
		this.length = 0;
	}

	/**
	 * Any target at or past length clamps to length. For example, with length 100 and position 90,
	 * seek(current, 20) gives 110, so position becomes 100 and discardPending runs. A negative
	 * target fails checkArgument.
	 */
	public void seek(SeekOrigin origin, int offset) throws IOException {
		long check;
		if (origin == SeekOrigin.end) {
			check = this.length + offset;
		} else if (origin == SeekOrigin.current) {
			check = this.position + offset;
		} else {
			check = offset;
		}

		if (check >= this.length) {
			this.output.discardPending();
			this.position = this.length;
		} else {
			Preconditions.checkArgument(check >= 0);
			this.output.seekTo(check);
			this.position = check;
		}
	}

	public final void writeByte(byte value) throws IOException {
		buffer[0] = (byte) (value & 0xFF);
		writeBuffer(buffer, 0, 1);
	}

	/**
	 * Only the low 8 bits of the short are written.
	 */
	public final void writeLowByte(short value) throws IOException {
		buffer[0] = (byte) (value & 0xFF);
		writeBuffer(buffer, 0, 1);
	}

	/**
	 * One UTF-16 code unit, low byte first.
	 */
	public final void writeChar(char value) throws IOException {
		buffer[0] = (byte) (value & 0xFF);
		buffer[1] = (byte) ((value & 0xFF00) >> 8);
		writeBuffer(buffer, 0, 2);
	}

	public final void writeShort(short value) throws IOException {
		buffer[0] = (byte) (value & 0xFF);
		buffer[1] = (byte) ((value & 0xFF00) >> 8);
		writeBuffer(buffer, 0, 2);
	}

	public final void writeUnsignedShort(int value) throws IOException {
		buffer[0] = (byte) (value & 0xFF);
		buffer[1] = (byte) ((value & 0xFF00) >> 8);
		writeBuffer(buffer, 0, 2);
	}

	public final void writeInt(int value) throws IOException {
		buffer[0] = (byte) (value & 0xFF);
		buffer[1] = (byte) ((value & 0xFF00) >> 8);
		buffer[2] = (byte) ((value & 0xFF0000) >> 16);
		buffer[3] = (byte) ((value & 0xFF000000) >> 24);
		writeBuffer(buffer, 0, 4);
	}

	/**
	 * Writes a 16-bit count followed by each char as two bytes, and returns the total bytes
	 * written. For example, "abc" gives 2 + 3 * 2 = 8.
	 */
	public final int writeCountedString(String value) throws IOException {
		int size = value.length();
		writeUnsignedShort(size);
		for (int i = 0; i < size; i++) {
			writeShort((short) value.charAt(i));
		}

		return 2 * (size + 1);
	}

	/**
	 * Each char becomes two bytes followed by a two-byte zero, so "ab" writes 6 bytes.
	 */
	public final void writeNullTerminatedString(String value) throws IOException {
		short len = (short) value.length();
		for (short i = 0; i < len; i++) {
			writeShort((short) value.charAt(i));
		}

		writeShort((short) 0);
	}

	public final void writeBytes(byte[] value) throws IOException {
		writeBuffer(value, 0, value.length);
	}

	public final void writeRange(byte[] value, int startIndex, int size) throws IOException {
		writeBuffer(value, startIndex, size);
	}

	/**
	 * Checks the range fits the array, then advances position by count and raises length to
	 * position when it moves past the old end.
	 */
	public void writeBuffer(byte[] buffer, int index, int count) throws IOException {
		Preconditions.checkArgument(buffer.length >= index + count);

		this.output.write(buffer, index, count);

		this.position += count;
		this.length = Math.max(this.position, this.length);
	}

}
