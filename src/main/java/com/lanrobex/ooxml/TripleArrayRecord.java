/*
 * Parses a record body into triples, each a field block, a single-field record and an options
 * record read back to back until recordSize bytes are consumed. writeTo emits each triple's parts
 * in that same order into a buffer and then patches the size, so the writers must stay in step
 * with the readers.
 */
package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TripleArrayRecord extends PptRecord
{
	private Triple[] triples;

	public TripleArrayRecord()
	{
		options = 0;
		recordType = 0x0FAC;
		triples = new Triple[0];
	}

	public TripleArrayRecord(byte[] array, int offset, int length)
	{
		readHeader(array, offset);
		offset += 8;

		List<Triple> triples = new ArrayList<Triple>();
		int l = 0;
		while (l < recordSize)
		{
			FieldBlock field = new FieldBlock();
			// Each reader returns how many bytes it took, and the next part starts right after
			// them.
			int successfullyReadBytes = field.read(array, offset + l);
			l += successfullyReadBytes;

			SingleFieldRecord singleField = new SingleFieldRecord();
			successfullyReadBytes = singleField.parse(
					array, offset + l);
			l += successfullyReadBytes;

			OptionsRecord options = new OptionsRecord();
			successfullyReadBytes = options.parse(array,
					offset + l);
			l += successfullyReadBytes;

			Triple t = new Triple(field, singleField, options);
			triples.add(t);
		}

		this.triples = triples.toArray(new Triple[triples.size()]);
	}

	public final Triple[] getTriples()
	{
		return triples;
	}

	@Override
	public final void writeTo(OutputStream outputStream) throws IOException
	{
		ByteArrayOutputStream streamTemp = new ByteArrayOutputStream();
		LittleEndian.writeShort(options, streamTemp);
		LittleEndian.writeShort(recordType, streamTemp);
		streamTemp.write(new byte[4]);

		if (triples != null && triples.length > 0)
		{
			for (int i = 0; i != triples.length; ++i)
			{
				Triple t = triples[i];
				t.fieldBlock.writeTo(streamTemp);
				t.singleField.write(streamTemp);
				t.options.write(streamTemp);
			}
		}

		byte[] bytes = streamTemp.toByteArray();
		// Size is the buffer length minus the 8 header bytes, written over the placeholder at byte
		// 4.
		LittleEndian.writeInt(bytes, 4, bytes.length - 8);
		outputStream.write(bytes);
	}
}
