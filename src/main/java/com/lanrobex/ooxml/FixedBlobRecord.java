/*
 * Stores a record whose body is a 4-byte id followed by exactly 128 bytes; the default constructor
 * builds an all-zero body with size 0x84, which is 4 + 0x80.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class FixedBlobRecord extends PptRecord
{
	private int recordId;
	private byte[] data;

	public FixedBlobRecord()
	{
		options = 0;
		recordType = 0x1015;
		recordSize = 0x84;

		data = new byte[0x80];
		for (int i = 0; i != data.length; ++i)
		{
			data[i] = 0;
		}
	}

	public FixedBlobRecord(byte[] array, int offset, int length)
	{
		readHeader(array, offset);
		offset += 8;

		int l = 0;
		recordId = LittleEndian.readInt(array, offset + l);
		l += 4;

		data = new byte[0x80];
		// Exactly 128 bytes are copied regardless of recordSize or length.
		System.arraycopy(array, offset + l, data, 0, data.length);
	}

	@Override
	public final void writeTo(OutputStream outputStream) throws IOException
	{
		writeHeader(outputStream);

		writeInt(recordId, outputStream);
		outputStream.write(data);
	}
}
