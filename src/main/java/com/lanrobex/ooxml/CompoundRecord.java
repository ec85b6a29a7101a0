/*
 * Holds a record body as raw bytes and, on request, splits it into two back-to-back lists: text
 * sections (count, level, property block) and then font runs (count, property record). The byte
 * constructor only copies the body, so parseLists must run before getSections and getFonts return
 * parsed entries. The font list starts at the byte where the section list stopped. writeTo
 * re-emits the header and raw payload, so the parsed lists never change the written bytes.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class CompoundRecord extends PptRecord
{
	public byte[] payload;
	private TextSection[] sections;
	private FontRun[] fonts;

	public CompoundRecord()
	{
		options = 0;
		recordType = 0x0FA1;
		payload = new byte[0];

		sections = new TextSection[0];
		fonts = new FontRun[0];
	}

	public CompoundRecord(byte[] array, int offset, int length)
	{
		readHeader(array, offset);

		// The 8-byte header precedes the body, so with a 20-byte array and offset 4 at most 8 body
		// bytes fit; a larger or negative size is refused before any copy.
		if (recordSize < 0 || recordSize > array.length - offset - 8)
		{
			throw new IndexOutOfBoundsException("Invalid record size: "
					+ recordSize);
		}
		payload = new byte[recordSize];
		System.arraycopy(array, offset + 8, payload, 0,
				payload.length);
	}

	/**
	 * Each loop stops once the summed counts reach the limit or the payload runs out. The limit
	 * grows by one whenever the total lands exactly on preludeLength with bytes left. For
	 * preludeLength 10 and section counts 4 and 6, the total hits 10, the limit becomes 11, and
	 * one more section is read.
	 */
	public final void parseLists(int preludeLength)
	{
		// Read bodies
		List<TextSection> sections = new ArrayList<TextSection>();
		int limit = preludeLength;
		int bytesRead = 0;
		int offset = 0;
		int length = 0;
		while (bytesRead < payload.length && length < limit)
		{
			TextSection glyph = new TextSection();
			glyph.count = LittleEndian.readInt(payload, offset);
			int l = 4;

			glyph.level = LittleEndian.readShort(payload, offset + l);
			l += 2;

			glyph.properties = new PropertyBlock();
			int successfullyReadBytes = glyph.properties.read(payload,
					offset + l);
			l += successfullyReadBytes;

			offset += l;
			bytesRead += l;

			length += glyph.count;

			sections.add(glyph);

			// Data remains once the counted length is reached: allow one more.
			if (bytesRead < payload.length && length == preludeLength)
			{
				++limit;
			}
		}

		this.sections = sections
				.toArray(new TextSection[sections.size()]);

		// Read font
		List<FontRun> fonts = new ArrayList<FontRun>();
		int limit2 = preludeLength;
		int length2 = 0;
		while (bytesRead < payload.length && length2 < limit2)
		{
			FontRun styleEntry = new FontRun();
			styleEntry.count = LittleEndian.readInt(payload, offset);
			int l = 4;

			styleEntry.record = new PropertyRecord();
			int successfullyReadBytes = styleEntry.record.parse(
					payload, offset + l);
			l += successfullyReadBytes;

			offset += l;
			bytesRead += l;

			length2 += styleEntry.count;
			fonts.add(styleEntry);

			// Data remains once the counted length is reached: allow one more.
			if (bytesRead < payload.length && length2 == preludeLength)
			{
				++limit2;
			}
		}
		this.fonts = fonts.toArray(new FontRun[fonts.size()]);
	}

	public final TextSection[] getSections()
	{
		return sections;
	}

	public final FontRun[] getFonts()
	{
		return fonts;
	}

	@Override
	public final void writeTo(OutputStream outputStream) throws IOException
	{
		LittleEndian.writeShort(options, outputStream);
		LittleEndian.writeShort(recordType, outputStream);
		// Size comes from payload.length, so an empty default record writes the 8 header bytes and
		// nothing else.
		LittleEndian.writeInt(payload.length, outputStream);
		outputStream.write(payload);
	}
}
