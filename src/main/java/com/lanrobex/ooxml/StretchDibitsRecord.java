/*
 * Reads a record that copies a source rectangle of a bitmap into a destination rectangle with a
 * raster operation, and draws it through the renderer's canvas, fill paint and world transform.
 */
package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

public class StretchDibitsRecord extends EnumValue
{
	protected int x;
	protected int y;
	protected int xSrc;
	protected int ySrc;
	protected int widthSrc;
	protected int heightSrc;
	protected int width;
	protected int height;
	protected RasterOp rop3;
	protected DibUsage usage;
	protected Bitmap bitmap;

	public StretchDibitsRecord()
	{
		super(81);
	}

	/**
	 * A missing bitmap is only logged. The bitmap is recycled after drawing, so each read supports
	 * one draw.
	 */
	@Override
	public final void draw(BitmapRenderer renderer)
	{
		if (bitmap == null)
			Log.e("RENDER", "image is null!!! for stretchDIBits: \n" + this.toString());
		else
		{
			DibDrawer drawer = new DibDrawer();

			drawer.draw(bitmap, renderer.getCanvas(), renderer.getFillPaint(), renderer.getWorldTransform(), xSrc, ySrc, widthSrc, heightSrc, x, y, width, height, rop3);

			bitmap.recycle();
		}
	}

	/**
	 * Fields are read in stream order: the bounds rectangle is skipped, then come the destination
	 * origin, the source rectangle, the header and pixel offsets and sizes used to decode the
	 * bitmap, usage, the raster op, and finally the destination width and height.
	 */
	@Override
	public void readFrom(DataSource s, int size) throws IOException
	{
		s.readRect();
		x = s.readInt();
		y = s.readInt();
		xSrc = s.readInt();
		ySrc = s.readInt();
		widthSrc = s.readInt();
		heightSrc = s.readInt();
		int offsetBmi = s.readUnsignedInt();
		int sizeBmi = s.readUnsignedInt();
		int offsetBits = s.readUnsignedInt();
		int sizeBits = s.readUnsignedInt();
		usage = DibUsage.fromValue(s.readUnsignedInt());
		rop3 = RasterOp.fromValue(s.readUnsignedInt());
		width = s.readInt();
		height = s.readInt();

		bitmap = BitmapDecoder.decode(DibBitsReader.readPixelRows(s, offsetBmi, sizeBmi, offsetBits, sizeBits, 80));
	}

	@Override
	public String toString()
	{
		String s = super.toString();
		s += String.format("\n x: %1$d, y: %2$d, width: %3$d, height: %4$d, \n xSrc: %5$d, ySrc: %6$d, widthSrc: %7$d, heightSrc: %8$d, rop3: %9$S, usage: %10$s",
				x, y, width, height, xSrc, ySrc, widthSrc, heightSrc, rop3.name(), usage.name());
		return s;
	}
}
