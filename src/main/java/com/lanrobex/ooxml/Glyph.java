/*
 * Reads one glyph record from a DataSource in a fixed field order. The entry count i sizes both
 * the pixel block (i times the subclass's bytes per pixel) and the advances array.
 */
package com.lanrobex.ooxml;

import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public abstract class Glyph {

	public Point offset;
	public byte[] pixels;
	public int depth;
	public boolean visible = false;
	public Rect clipRect = null;
	public String name;
	public int[] advances;
	public int advanceSum;
	private int columns;
	private int rows;
	private float scale = 1;
	private Rect bounds;

	protected abstract int bytesPerPixel();

	public String getName() {
		return name;
	}

	public final void readFrom(DataSource r) throws IOException {
		offset = r.readPointUpdated();
		int i = r.readInt();
		int bpp = bytesPerPixel();
		// Rejects a negative count, or one whose byte size i * bpp would overflow int.
		if (i < 0 || (bpp > 0 && i > Integer.MAX_VALUE / bpp))
			throw new IOException("Invalid glyph count: " + i);
		columns = r.readInt();
		depth = r.readInt();
		bounds = r.readRect();
		rows = r.readInt();
		pixels = r.readBytes(i * bytesPerPixel());
		// Skips padding so the stream stays 4-byte aligned; e.g. 5 one-byte entries skip 3 bytes.
		if (i * bytesPerPixel() % 4 != 0) {
			int k = 0;
			while (k < 4 - i * bytesPerPixel() % 4) {
				r.readByte();
				k++;
			}
		}
		advances = new int[i];
		advanceSum = 0;
		for (int j = 0; j < i; j++) {
			advances[j] = r.readInt();
			advanceSum += advances[j];
		}
		advances = advances;
	}
}
