package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageFormat {
	public static ImageFormat BMP;
	public static ImageFormat DIB;
	public static ImageFormat EMF;
	public static ImageFormat GIF;
	public static ImageFormat JPG;
	public static ImageFormat PICT;
	public static ImageFormat PNG;
	public static ImageFormat TIFF;
	public static ImageFormat UNKNOW;
	public static ImageFormat WMF;
	public int ordinal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int[] values() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
