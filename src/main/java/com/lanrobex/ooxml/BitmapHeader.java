package com.lanrobex.ooxml;

import java.io.IOException;

/** A Bitmap16 header: type, size, bytes a row, planes and bits a pixel. */
public class BitmapHeader {
	public int bitsPerPixel;
	public int height;
	public int width;
	public int widthBytes;

	public BitmapHeader(DataSource in) throws IOException {
		in.readInt16(); // type
		width = in.readInt16();
		height = in.readInt16();
		widthBytes = in.readInt16();
		in.readUnsignedByte(); // planes
		bitsPerPixel = in.readUnsignedByte();
	}
}
