/*
 * Reads one zip part's raw bytes into memory instead of parsing it as XML, as the converter does
 * for image parts.
 */
package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class StreamLoader extends BaseXmlParser
{

	private String partName = null;
	private byte[] data;

	public StreamLoader(String partName)
	{
		super();

		if (partName != null)
		{
			this.partName = new String(partName);

		}
	}

	@Override
	protected final boolean openPart()
	{
		return zipStream != null && partName != null ? zipStream
				.openEntry(partName) : false;
	}

	/**
	 * Returns true whether or not the part opened; getData stays null if it did not, or if an
	 * IOException is caught.
	 */
	@Override
	public final boolean parsePart(ZipPartStream stream)
	{
		zipStream = stream;
		if (openPart())
		{
			try
			{
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				for (;;)
				{
					// Copies one byte per read until -1 marks the end.
					int value = zipStream.read();
					if (value == -1)
					{
						data = output.toByteArray();
						output.close();
						break;
					}
					output.write(value);
				}
			} catch (final IOException e)
			{
				e.printStackTrace();
			}
		}
		return true;
	}

	public final byte[] getData()
	{
		return data;
	}

}
