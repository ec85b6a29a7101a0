/*
 * Parses a record body into optional-field entries read back to back until recordSize bytes are
 * consumed, and writes them again with a recomputed size.
 */
package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class FsArrayRecord extends PptRecord
{
	private OptionalFieldsRecord[] items;

	public FsArrayRecord()
	{
		options = 0;
		recordType = 0x0FB1;
		items = new OptionalFieldsRecord[0];
	}

	public FsArrayRecord(byte[] array, int offset, int length)
	{
		readHeader(array, offset);
		offset += 8;

		List<OptionalFieldsRecord> items = new ArrayList<OptionalFieldsRecord>();
		int l = 0;
		while (l < recordSize)
		{
			OptionalFieldsRecord f = new OptionalFieldsRecord();
			int successfullyReadBytes = f.parse(array, offset + l);
			l += successfullyReadBytes;
			items.add(f);
		}

		this.items = items
				.toArray(new OptionalFieldsRecord[items.size()]);
	}

	@Override
	public final void writeTo(OutputStream outputStream) throws IOException
	{
		// The header is built in a buffer with a zero size placeholder, then patched once the body
		// length is known: two 6-byte items give a 20-byte buffer and size 12.
		ByteArrayOutputStream streamTemp = new ByteArrayOutputStream();
		LittleEndian.writeShort(options, streamTemp);
		LittleEndian.writeShort(recordType, streamTemp);
		streamTemp.write(new byte[4]);

		if (items != null && items.length > 0)
		{
			for (int i = 0; i != items.length; ++i)
			{
				items[i].write(streamTemp);
			}
		}

		byte[] bytes = streamTemp.toByteArray();
		LittleEndian.writeInt(bytes, 4, bytes.length - 8);
		outputStream.write(bytes);
	}
}
