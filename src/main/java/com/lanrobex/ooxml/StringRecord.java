/*
 * Holds a record body as raw bytes and decodes it to text when parsed from bytes. Writing re-emits
 * the raw bytes, so the text cannot change the output, and getText returns null for a
 * default-built record.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class StringRecord extends PptRecord
{
	private byte[] rawBytes;
	private String text;

	public StringRecord()
	{
		options = 0;
		recordType = 0x0FA8;
		rawBytes = new byte[0];
	}

	public StringRecord(byte[] array, int offset, int length)
	{
		readHeader(array, offset);

		// The body follows an 8-byte header; a size past the array end or below zero is rejected
		// before copying.
		if (recordSize < 0 || recordSize > array.length - offset - 8)
		{
			throw new IndexOutOfBoundsException("Invalid record size: "
					+ recordSize);
		}
		rawBytes = new byte[recordSize];
		System.arraycopy(array, offset + 8, rawBytes, 0,
				rawBytes.length);

		// a TextBytesAtom holds 8-bit characters; other strings (CString) are UTF-16
		text = recordType == 0x0FA8 ? new String(rawBytes, java.nio.charset.StandardCharsets.ISO_8859_1) : StringCodec.decode(rawBytes, 0, rawBytes.length);
	}

	public final String getText()
	{
		return text;
	}

	@Override
	public final void writeTo(OutputStream outputStream) throws IOException
	{
		writeShort(options, outputStream);
		writeShort(recordType, outputStream);
		writeInt(rawBytes.length, outputStream);
		outputStream.write(rawBytes);
	}
}
