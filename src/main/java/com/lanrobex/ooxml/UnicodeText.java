/*
 * Represents a glyph whose name defaults to its pixel bytes read as UTF-16LE text, two bytes per
 * unit.
 */
package com.lanrobex.ooxml;

import java.io.UnsupportedEncodingException;

public final class UnicodeText extends Glyph {
	@Override
	public final String getName() {
		if (super.getName() == null) {
			try {
				// Every Java platform must support UTF-16LE, so the default-charset fallback is
				// not expected to run.
				return new String(this.pixels, "UTF-16LE");
			} catch (UnsupportedEncodingException ex) {
				return new String(this.pixels);
			}
		} else {
			return super.getName();
		}
	}

	@Override
	protected final int bytesPerPixel() {
		return 2;
	}
}
