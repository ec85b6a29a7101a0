package com.lanrobex.ooxml;

import android.graphics.Rect;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ImageHeader2 {
	Rect getBounds();
	public default int getPixelDepth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getUnitsPerInch() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
