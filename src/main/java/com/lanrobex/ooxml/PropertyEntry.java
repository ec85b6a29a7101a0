package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A TextSIRun of a TextSpecialInfoAtom (MS-PPT): the run's character count and its TextSIException,
 * whose mask says which fields follow (spelling, language, alternate language, bidi, the pp10
 * extension, smart tags). Kept as read, for writing back.
 */
public class PropertyEntry {
	private byte[] data = new byte[8];

	/** Reads the run at offset and gives its size. */
	public int parse(byte[] src, int offset) {
		int mask = LittleEndian.getInt(src, offset + 4);
		int size = 8;
		if ((mask & 0x1) != 0) {
			size += 2;
		}
		if ((mask & 0x2) != 0) {
			size += 2;
		}
		if ((mask & 0x4) != 0) {
			size += 2;
		}
		if ((mask & 0x40) != 0) {
			size += 2;
		}
		if ((mask & 0x20) != 0) {
			size += 4;
		}
		if ((mask & 0x200) != 0) {
			size += 4 + 4 * LittleEndian.getInt(src, offset + size);
		}
		data = Arrays.copyOfRange(src, offset, offset + size);
		return size;
	}

	public void write(ByteArrayOutputStream out) {
		out.write(data, 0, data.length);
	}
}
