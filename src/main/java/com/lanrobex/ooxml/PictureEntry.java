package com.lanrobex.ooxml;

import com.lanrobex.internal.PictureData;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PictureEntry extends com.lanrobex.internal.DrawingObject {
	public ChartOptions anchor;
	public Object pictureIndex;
	public PictureEntry(Object p0, ChartOptions p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PictureData getPicture() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
