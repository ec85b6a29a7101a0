/*
 * Parses a record body into header entries, each wrapping one options record read back to back
 * until recordSize bytes are consumed, and writes them again with a recomputed size.
 */
package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class HeaderArrayRecord extends PptRecord
{
	private HeaderEntry[] entries;

	public HeaderArrayRecord()
	{
		options = 0;
		recordType = 0x0FB6;
		entries = new HeaderEntry[0];
	}

	public HeaderArrayRecord(byte[] array, int offset, int length)
	{
		readHeader(array, offset);
		offset += 8;

		List<HeaderEntry> es = new ArrayList<HeaderEntry>();
		int l = 0;
		while (l < recordSize)
		{
			// This local shadows the inherited options field only inside the loop; writeTo still
			// uses the record's own header options.
			OptionsRecord options = new OptionsRecord();
			int successfullyReadBytes = options.parse(array,
					offset + l);
			l += successfullyReadBytes;

			HeaderEntry e = new HeaderEntry(options);
			es.add(e);
		}

		this.entries = es.toArray(new HeaderEntry[es.size()]);
	}

	@Override
	public final void writeTo(OutputStream outputStream) throws IOException
	{
		ByteArrayOutputStream streamTemp = new ByteArrayOutputStream();
		LittleEndian.writeShort(options, streamTemp);
		LittleEndian.writeShort(recordType, streamTemp);
		streamTemp.write(new byte[4]);

		if (entries != null && entries.length > 0)
		{
			for (int i = 0; i != entries.length; ++i)
			{
				entries[i].options.write(streamTemp);
			}
		}

		byte[] bytes = streamTemp.toByteArray();
		// Size excludes the 8 header bytes, so an empty array writes size 0.
		LittleEndian.writeInt(bytes, 4, bytes.length - 8);
		outputStream.write(bytes);
	}
}
