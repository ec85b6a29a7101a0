/*
 * Reads a header record: a size int and a bounds Rect. Any bytes beyond the 24 counted as read are
 * then skipped; for example, a size of 30 skips 6. Units per inch is reported as 0.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.io.IOException;

public final class PlaceableHeader 
	implements MetafileHeader
{
	private Rect bounds;
	
	public PlaceableHeader(final RecordReader reader) 
		throws IOException, IllegalArgumentException
	{
		final int recordSize = reader.readInt();
		this.bounds = reader.readRect();
		
		final int BYTES_READ = 24;
		if(BYTES_READ < recordSize)
		{
			reader.skip(recordSize - BYTES_READ);
		}
	}

	@Override
	public Rect getBounds() 
	{
		return this.bounds;
	}

	@Override
	public int getUnitsPerInch() 
	{
		return 0;
	}
}
