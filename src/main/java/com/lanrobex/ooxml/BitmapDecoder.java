package com.lanrobex.ooxml;

import android.graphics.Bitmap;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BitmapDecoder {
	public static Bitmap decode(byte[] p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
