/*
 * Holds a 16-bit count and that many pairs of shorts, written as 2 + 4 × count bytes.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class PairArray
{
	public short count;
	public Pair[] pairs;

	public PairArray()
	{
		pairs = new Pair[0];
	}

	public PairArray(short k, Pair[] pairs)
	{
		this.count = k;
		this.pairs = new Pair[count];
		// Only the first count entries are kept; a count above pairs.length throws.
		System.arraycopy(pairs, 0, this.pairs, 0, count);
	}

	public final short getCount()
	{
		return count;
	}

	public final Pair[] getPairs()
	{
		return pairs;
	}

	public final void writeTo(OutputStream outputStream) throws IOException
	{
		LittleEndian.writeShort(count, outputStream); // 2
		// An empty array writes only the count, so the default instance is 2 bytes.
		if (pairs == null || pairs.length <= 0)
		{
			return;
		}
		for (int i = 0; i != count; ++i)
		{
			Pair pair = pairs[i];
			LittleEndian.writeShort(pair.first, outputStream); // + 2
			LittleEndian.writeShort(pair.second, outputStream); // + 2
		}
	}
}
