package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/** A record of a binary presentation stream as the string records read their header (the same as PptRecord). */
public class BaseRecord extends PptRecord {
	/** Reads the 8-byte record header (options, type, length) at offset. */
	public void parse(byte[] data, int offset) {
		readHeader(data, offset);
	}

	/** Writes the low 16 bits of a number. */
	public void writeInt16(Object value, OutputStream out) throws IOException {
		writeShort(value, out);
	}

	public void writeInt32(int value, OutputStream out) throws IOException {
		writeInt(value, out);
	}
}
