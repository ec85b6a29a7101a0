/*
 * Reads and writes a record made of a 32-bit little-endian flags word followed by optional fields,
 * each present only when its bit is set: a 16-bit X offset (bit 24), a 16-bit Y offset (bit 25),
 * then a 32-bit extent (bit 26). parse and write test the same bits in the same order, so a parsed
 * record writes back in the same layout.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class OptionalFieldsRecord {

	private static final int FLAG_OFFSET_X = 16777216;
	private static final int FLAG_OFFSET_Y = 33554432;
	private static final int FLAG_EXTENT = 67108864;

	private int flags;
	private short offsetX;
	private short offsetY;
	private int extent;

	/**
	 * Returns the bytes consumed: 4 for the flags plus 2, 2 and 4 for each present field; for
	 * example, bits 24 and 26 set give 10.
	 */
	public final int parse(byte[] bytes, int offset) {
		int size = 4;
		flags = LittleEndian.readInt32(bytes, offset);
		offset += 4;

		if (hasFlag(FLAG_OFFSET_X)) {
			offsetX = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}

		if (hasFlag(FLAG_OFFSET_Y)) {
			offsetY = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}

		if (hasFlag(FLAG_EXTENT)) {
			extent = LittleEndian.readInt32(bytes, offset);
			size += 4;
		}

		return size;
	}

	private boolean hasFlag(int mask) {
		return (mask & flags) != 0;
	}

	public final void write(OutputStream out) throws IOException {
		LittleEndian.writeInt32(flags, out);
		if (hasFlag(FLAG_OFFSET_X)) {
			LittleEndian.writeInt16(offsetX, out);
		}
		if (hasFlag(FLAG_OFFSET_Y)) {
			LittleEndian.writeInt16(offsetY, out);
		}
		if (hasFlag(FLAG_EXTENT)) {
			LittleEndian.writeInt32(extent, out);
		}
	}

}
