/*
 * Reads and writes a 32-bit flag word followed by up to three optional little-endian fields, each
 * present only when its bit is set; read returns the bytes consumed so callers can advance.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class FieldBlock
{
	private int flags;
	private short firstValue;
	private FieldPair pair;
	public short extraValue;

	public final int read(byte[] array, int offset)
	{
		// Wire order is 0x800000, then 0x2000000, then 0x1000000, which is not ascending bit
		// order; with all three set, total is 4 + 2 + 2 + 4 = 12.
		int total = 4;
		flags = LittleEndian.readInt(array, offset);
		offset += 4;

		if (isSet(0x800000))
		{
			firstValue = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		if (isSet(0x2000000))
		{
			extraValue = LittleEndian.readShort(array, offset);
			offset += 2;

			total += 2;
		}
		if (isSet(0x1000000))
		{
			short first = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;

			short second = LittleEndian.readShort(array, offset);
			// Offset is not advanced after this short because nothing follows it, but total still
			// counts its two bytes.
			total += 2;

			pair = new FieldPair(first, second);
		}

		return total;
	}

	public final boolean hasExtraValue()
	{
		return isSet(0x2000000);
	}

	public final boolean hasPair()
	{
		return isSet(0x1000000);
	}

	private boolean isSet(int mask)
	{
		return (mask & flags) != 0;
	}

	public final short getExtraValue()
	{
		return extraValue;
	}

	public final FieldPair getPair()
	{
		return pair;
	}

	public final void writeTo(OutputStream outputStream) throws IOException
	{
		LittleEndian.writeInt(flags, outputStream); // 4

		if (isSet(0x800000))
		{
			LittleEndian.writeShort(firstValue, outputStream); // + 2
		}
		if (isSet(0x2000000))
		{
			LittleEndian.writeShort(extraValue, outputStream); // + 2
		}
		if (isSet(0x1000000))
		{
			if (pair != null)
			{
				LittleEndian.writeShort(pair.first, outputStream); // + 2
				LittleEndian.writeShort(pair.second, outputStream); // + 2
			}
		}
	}
}
