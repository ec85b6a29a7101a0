/*
 * Holds a text record: an 8-byte header parsed by the base class, then recordLength bytes that
 * StringCodec decodes to text on construction and that setText rebuilds from a string.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class PrefixedStringRecord extends BaseRecord {

	public byte[] data;
	private String text;

	public PrefixedStringRecord() {
		recordOptions = 0;
		recordType = 4000;
		data = new byte[0];
	}

	public PrefixedStringRecord(byte[] bytes, int offset, int size) {
		super.parse(bytes, offset);

		// Rejects a length that would read past the array after the header; for example, a
		// 100-byte array at offset 10 allows at most 82 bytes.
		if (recordLength < 0 || offset < 0 || recordLength > bytes.length - offset - 8) {
			throw new IndexOutOfBoundsException("record length " + recordLength
					+ " exceeds available data");
		}
		data = new byte[recordLength];
		// the string data follows the 8-byte record header
		System.arraycopy(bytes, offset + 8, data, 0, data.length);
		text = StringCodec.decode(data);
	}

	public final void setText(String value) {
		// Two bytes per char, so recordLength becomes twice the string length.
		data = new byte[value.length() * 2];
		StringCodec.encode(value, data, 0);
		recordLength = data.length;
		text = value;
	}

	public final String getText() {
		return text;
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		writeInt16(recordOptions, out);
		writeInt16(recordType, out);
		// The length comes from data, so it always matches the bytes written after it.
		writeInt32(data.length, out);
		out.write(data);
	}

}
