/*
 * Glyph whose pixel bytes hold text at one byte per pixel, so a glyph with no name set takes its
 * name from those bytes.
 */
package com.lanrobex.ooxml;

import java.io.UnsupportedEncodingException;

public final class AsciiText extends Glyph {
	/** ExtTextOut options (ETO_*), and whether the clipping/opaque rectangle (extra) follows. */
	public int flags;
	public boolean hasExtra;
	public long extra;

	@Override
	public final String getName() {
		String n = super.getName();
		if (n == null) {
			try {
				// Only reached when no name was set; the bytes are decoded as US-ASCII.
				return new String(pixels, "US-ASCII");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return super.getName();
	}

	@Override
	protected final int bytesPerPixel() {
		return 1;
	}
}
