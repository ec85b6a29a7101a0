/*
 * Reads a type-505 record: a bitmap header, 18 color bytes, then pixel data sized from the header.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class BitmapBrushRecord extends EnumValue {
	private BitmapHeader header;
	private int[] bits;
	private byte[] colors;

	public BitmapBrushRecord() {
		super(505);
	}

	@Override
	public final void read(DataSource dataSource, int size) throws IOException {
		this.header = new BitmapHeader(dataSource);
		BitmapHeader bh = this.header;
		// Row bytes are rounded up to an even count; for example, width 10 at 1 bit and height 8
		// give 2 bytes a row and 16 bytes in all, so 4 ints.
		int dwordsPerLine = (bh.width * bh.bitsPerPixel + 15 >> 4 << 1);
		int dwordCount = (dwordsPerLine * bh.height + 3) >> 2;
		this.colors = dataSource.readBytes(18);
		this.bits = dataSource.readInts(dwordCount);
	}
}
