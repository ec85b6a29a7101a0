package com.lanrobex.ooxml;

import com.lanrobex.internal.DrawingObject;
import com.lanrobex.internal.PictureData;

/** A picture on a sheet: its anchor and the 1-based index of its picture in the workbook. */
public class PictureEntry extends DrawingObject {
	public ChartOptions anchor;
	public int pictureIndex;
	/** The group the picture lies in, or null at the top of the drawing. */
	final DrawingObject parent;
	/** The sheet whose drawing holds the picture, set when it is added there. */
	Sheet sheet;

	public PictureEntry(DrawingObject parent, ChartOptions anchor) {
		this.parent = parent;
		this.anchor = anchor;
	}

	public PictureData getPicture() {
		return sheet.getWorkbook().getPicture(pictureIndex);
	}

	/** The picture of those image bytes; type 2 EMF, 3 WMF, 5 JPEG, 6 PNG, 7 DIB. */
	static PictureData picture(final byte[] image, int type) {
		BlipData blip = new BlipData() {
			@Override
			public byte[] getBytes() {
				return image;
			}
		};
		return new PictureData(blip, type);
	}
}
