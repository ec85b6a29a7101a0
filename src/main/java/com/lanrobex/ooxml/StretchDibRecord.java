/*
 * Reads a stretched-bitmap record: the fixed fields in stream order, then the bitmap bytes.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class StretchDibRecord extends StretchDibitsRecord {
	@Override
	public final void readFrom(DataSource source, int recordSize)
			throws IOException {
		rop3 = RasterOp.fromValue(source.readInt32());
		usage = DibUsage.fromValue(source.readInt16());
		heightSrc = source.readInt16();
		widthSrc = source.readInt16();
		ySrc = source.readInt16();
		xSrc = source.readInt16();
		height = source.readInt16();
		width = source.readInt16();
		y = source.readInt16();
		x = source.readInt16();
		// source must be a StreamReader, or the cast throws ClassCastException.
		StreamReader reader = (StreamReader) source;
		reader.updatePoint(x, y);
		reader.updatePoint(x + width, y + height);
		// The fields above take 4 + 2 + 8*2 = 22 bytes; the remainder of recordSize is the bitmap.
		bitmap = BitmapDecoder.decode(source.readBytes(recordSize - 22));
	}
}
