package com.lanrobex.ooxml;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** WMF and EMF records written here, decoded and drawn on a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetafileTest {
	static final int SRCCOPY = 0x00CC0020, PATCOPY = 0x00F00021;

	static final class Out {
		final ByteBuffer b = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
		Out s(int... v) { for (int x : v) b.putShort((short) x); return this; }
		Out i(int... v) { for (int x : v) b.putInt(x); return this; }
		Out bytes(byte[] v) { b.put(v); return this; }
		byte[] done() { return java.util.Arrays.copyOf(b.array(), b.position()); }
	}

	/** A 2 x 2 DIB of 24 bits: top row red, bottom row blue (rows are stored bottom up). */
	static byte[] dib() {
		return new Out().i(40, 2, 2).s(1, 24).i(0, 16, 0, 0, 0, 0)
				.bytes(new byte[] { (byte) 255, 0, 0, (byte) 255, 0, 0, 0, 0, 0, 0, (byte) 255, 0, 0, (byte) 255, 0, 0 }).done();
	}

	static Bitmap render(byte[] file) throws Exception {
		MetafileDecoder decoder = new MetafileDecoder(new ByteArrayInputStream(file));
		assertEquals(100, decoder.getBounds().width());
		return decoder.render(100, 100, new RenderSettings(new BitmapFactory.Options(), Bitmap.Config.ARGB_8888));
	}

	/** A WMF with a placeable header (100 x 100 at 1440 a inch): the DIB stretched on the top left quarter, a black square at the bottom right. */
	static byte[] wmf() {
		byte[] dib = dib();
		Out o = new Out().i(0x9AC6CDD7).s(0, 0, 0, 100, 100, 1440).i(0).s(0) // placeable header
				.s(1, 9, 0x300).i(0).s(0).i(0).s(0); // META_HEADER
		o.i((6 + 22 + dib.length) / 2).s(0x0F43).i(SRCCOPY).s(0, 2, 2, 0, 0, 50, 50, 0, 0).bytes(dib); // META_STRETCHDIB
		o.i(13).s(0x0538, 1, 4, 50, 50, 100, 50, 100, 100, 50, 100); // META_POLYPOLYGON: one square
		o.i(3).s(0); // META_EOF
		return o.done();
	}

	/** An EMF of 100 x 100: the DIB stretched on the top left quarter, a grey block at the bottom right. */
	static byte[] emf() {
		byte[] dib = dib();
		Out o = new Out().i(1, 88, 0, 0, 100, 100, 0, 0, 2646, 2646, 0x464D4520, 0x10000, 0, 4).s(0, 0).i(0, 0, 0, 100, 100, 26, 26);
		o.i(81, 80 + dib.length, 0, 0, 50, 50, 0, 0, 0, 0, 2, 2, 80, 40, 120, 16, 0, SRCCOPY, 50, 50).bytes(dib); // EMR_STRETCHDIBITS
		o.i(37, 12, 0x80000002); // EMR_SELECTOBJECT: GRAY_BRUSH
		o.i(76, 100, 50, 50, 100, 100, 50, 50, 50, 50, PATCOPY, 0, 0, 0x3F800000, 0, 0, 0x3F800000, 0, 0, 0, 0, 100, 0, 100, 0); // EMR_BITBLT without a bitmap
		o.i(14, 20, 0, 0, 20); // EMR_EOF
		return o.done();
	}

	@Test
	public void drawsWmfWithPlaceableHeaderStretchedDibAndPolygon() throws Exception {
		Bitmap bitmap = render(wmf());
		assertEquals(Color.RED, bitmap.getPixel(12, 12));
		assertEquals(Color.BLUE, bitmap.getPixel(37, 37));
		assertEquals(Color.BLACK, bitmap.getPixel(75, 75));
		assertEquals(0, Color.alpha(bitmap.getPixel(75, 25)));
	}

	@Test
	public void drawsEmfStretchDibitsAndStockBrushBlock() throws Exception {
		Bitmap bitmap = render(emf());
		assertEquals(Color.RED, bitmap.getPixel(12, 12));
		assertEquals(Color.BLUE, bitmap.getPixel(37, 37));
		assertEquals(0xFF808080, bitmap.getPixel(75, 75));
		assertEquals(0, Color.alpha(bitmap.getPixel(25, 75)));
	}

	/** A WMF pattern blit fills its rectangle with the brush, its four-byte raster operation read whole. */
	@Test
	public void drawsWmfPatBltOnItsRectangle() throws Exception {
		Out o = new Out().i(0x9AC6CDD7).s(0, 0, 0, 100, 100, 1440).i(0).s(0).s(1, 9, 0x300).i(0).s(0).i(0).s(0);
		o.i(9).s(0x061D).i(PATCOPY).s(50, 50, 0, 50); // META_PATBLT: the top right quarter
		o.i(3).s(0); // META_EOF
		Bitmap bitmap = render(o.done());
		assertEquals(Color.BLACK, bitmap.getPixel(75, 25));
		assertEquals(0, Color.alpha(bitmap.getPixel(25, 75)));
	}
}
