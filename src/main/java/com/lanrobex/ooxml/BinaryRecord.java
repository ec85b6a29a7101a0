/*
 * Reads and writes a record whose payload follows an 8-byte header: a four-byte offset, one flag
 * byte and three reserved bytes. The no-argument constructor builds a zeroed record of type 11013.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class BinaryRecord extends PptRecord {

	private int offset;

	private byte flags;

	private byte[] reserved;

	public BinaryRecord() {
		recordOptions = 0;
		recordType = 11013;
		recordLength = 8;
		reserved = new byte[3];
		for (int i = 0; i < reserved.length; i++) {
			reserved[i] = 0;
		}
	}

	public BinaryRecord(byte[] source, int pos, int len) {

		// Grab the record headers
		readHeader(source, pos);


		// Read the offset
		offset = LittleEndian.getInt(source, pos + 0 + 8);

		// The payload fields sit at fixed places after the header: offset at +0 to +3, flags at
		// +4, reserved at +5 to +7.
		flags = source[pos + 4 + 8];

		reserved = new byte[3];
		System.arraycopy(source, pos + 5 + 8, reserved, 0, reserved.length);
	}

	@Override
	public final void writeOut(OutputStream out) throws IOException {
		writeHeader(out);
		writeInt(offset, out);
		out.write(flags);
		out.write(reserved);
	}


}
