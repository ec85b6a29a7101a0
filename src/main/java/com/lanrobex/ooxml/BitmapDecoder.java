package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a device-independent bitmap (BITMAPINFO and its bits, as metafiles hold them). */
public class BitmapDecoder {
	/** The bitmap, or null when the data is not one. */
	public static Bitmap decode(byte[] dib) {
		if (dib == null || dib.length < 40) {
			return null;
		}
		int headerSize = ByteReader.readInt(dib, 0);
		int compression = headerSize > 12 ? ByteReader.readInt(dib, 16) : 0;
		if (compression == 4 || compression == 5) {
			// BI_JPEG and BI_PNG: the bits are the compressed image
			int offset = headerSize;
			return BitmapFactory.decodeByteArray(dib, offset, dib.length - offset);
		}
		int bitCount = ByteReader.readShort(dib, headerSize > 12 ? 14 : 10);
		int colors = headerSize > 12 ? ByteReader.readInt(dib, 32) : 0;
		if (colors == 0 && bitCount <= 8) {
			colors = 1 << bitCount;
		}
		int masks = headerSize == 40 && compression == 3 ? 12 : 0; // BI_BITFIELDS
		int bitsOffset = 14 + headerSize + masks + colors * (headerSize > 12 ? 4 : 3);
		// with a BITMAPFILEHEADER before it the data is a .bmp file
		byte[] bmp = new byte[14 + dib.length];
		bmp[0] = 'B';
		bmp[1] = 'M';
		ByteReader.writeInt(bmp, 2, bmp.length);
		ByteReader.writeInt(bmp, 10, bitsOffset);
		System.arraycopy(dib, 0, bmp, 14, dib.length);
		return BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
	}
}
