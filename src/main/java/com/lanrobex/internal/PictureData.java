package com.lanrobex.internal;

import com.lanrobex.ooxml.BlipData;

/** A picture's data and its type: 2 EMF, 3 WMF, 4 PICT, 5 JPEG, 6 PNG, 7 DIB. */
public class PictureData {
	public BlipData data;
	private final int imageType;

	public PictureData(BlipData data, int imageType) {
		this.data = data;
		this.imageType = imageType;
	}

	public int getImageType() {
		return imageType;
	}
}
