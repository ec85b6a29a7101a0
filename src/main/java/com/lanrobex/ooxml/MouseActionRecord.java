/*
 * Represents an 8-byte body of two ints, labelled by instance 0 as a click or 1 as a hover; the
 * label is kept only in memory and never written.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class MouseActionRecord extends PptRecord
{
	private String label;
	private int xCoord;
	private int yCoord;

	public MouseActionRecord(int mode)
	{
		// Any other mode leaves type, size and label unset.
		if (0 == mode || 1 == mode)
		{
			options = 0;
			setInstance(mode);
			recordType = 0x0FDF;
			recordSize = 8;

			if (0 == mode)
			{
				label = "MouseClick";
			}
			else if (1 == mode)
			{
				label = "MouseOver";
			}
		}
	}

	public MouseActionRecord(byte[] array, int offset, int length)
	{
		readHeader(array, offset);
		offset += 8;

		int l = 0;
		// The instance is taken from the bits above the low four bits of options.
		int instance = (short) (options >> 4);
		if (0 == instance)
		{
			label = "MouseClick";
		}
		else if (1 == instance)
		{
			label = "MouseOver";
		}
		xCoord = LittleEndian.readInt(array, offset + l);
		l += 4;
		yCoord = LittleEndian.readInt(array, offset + l);
	}

	@Override
	public final void writeTo(OutputStream outputStream) throws IOException
	{
		writeHeader(outputStream);

		writeInt(xCoord, outputStream);
		writeInt(yCoord, outputStream);
	}
}
