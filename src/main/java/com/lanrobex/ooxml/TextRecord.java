/*
 * Holds one text record. read takes the byte string and its position, and render draws the bytes
 * at (x, y).
 */
package com.lanrobex.ooxml;

import android.graphics.Point;

import java.io.IOException;

public final class TextRecord extends EnumValue {
	private byte[] text;
	private int textLength;
	private int x;
	private int y;

	public TextRecord() {
		super(1313);
	}

	@Override
	public final void render(BitmapRenderer r) {

		AsciiText g = new AsciiText();
		g.offset = new Point(x, y);
		g.pixels = text;
		r.drawText(g, 2, 1.0F, 1.0F);
	}

	@Override
	public final void read(DataSource source, int recordSize)
			throws IOException {
		textLength = source.readInt16();
		// A non-positive length is negated. If the result reaches recordSize - 6 or more, the text
		// is empty and no bytes are read.
		if (textLength > 0) {
			text = source.readBytes(textLength);
		} else {
			textLength = Math.abs(textLength);
			if (textLength >= recordSize - 6) {
				text = new byte[0];
			} else {
				text = source.readBytes(textLength);
			}
		}
		// Odd lengths are padded to an even count, so 5 text bytes are followed by one skipped
		// byte.
		if (textLength % 2 == 1) {
			source.readByte();
		}
		y = source.readInt16();
		x = source.readInt16();
	}

	@Override
	public final String toString() {
		return super.toString() + " text: " + new String(text) + " x: " + x
				+ " y: " + y;
	}
}
