/*
 * Reads and writes a 32-bit little-endian flags word followed by one 32-bit value that is present
 * only when bit 20 is set. parse returns 4 or 8 as the bytes consumed, and write emits the value
 * under the same test.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class SingleFieldRecord {

	private static final int MASK = 1048576;

	private int flags;
	private int value;

	public final int parse(byte[] bytes, int offset) {
		int size = 4;

		flags = LittleEndian.readInt32(bytes, offset);
		offset += 4;

		if (hasFlag(MASK)) {
			value = LittleEndian.readInt32(bytes, offset);
			size = 8;
		}

		return size;
	}

	// always tests the single known flag, whatever mask is passed
	private boolean hasFlag(int mask) {
		return (flags & 1048576) != 0;
	}

	public final void write(OutputStream out) throws IOException {
		LittleEndian.writeInt32(flags, out);
		if (hasFlag(MASK))
			LittleEndian.writeInt32(value, out);
	}

}
