package com.lanrobex.ooxml;

import android.graphics.Rect;

/** The header of a metafile: its bounds, and what else its format records. */
public interface MetafileHeader {
	Rect getBounds();
	/** Bits per pixel of the reference device; 0 where the format does not say. */
	public default int getPixelDepth() {
		return 0;
	}
	/** Logical units per inch; 0 where the format does not say. */
	public default int getUnitsPerInch() {
		return 0;
	}
	public default int getWidth() {
		return getBounds().width();
	}
}
