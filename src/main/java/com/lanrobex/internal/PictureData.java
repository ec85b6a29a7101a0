package com.lanrobex.internal;

import com.lanrobex.ooxml.BlipData;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PictureData {
	public BlipData data;
	public int getImageType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
