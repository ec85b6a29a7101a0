package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.io.IOException;

/**
 * An image header.
 */
public final class ImageHeader implements ImageHeader2 {

	private Rect bounds;
	private int checksum;
	private int flags;
	private int height;
	private int inch;
	private int reserved1;
	private int reserved2;
	private int reserved3;
	private int reserved4;
	private int reserved5;
	private int size;
	private int width;

	/**
	 * Initializes a new instance of the ImageHeader class.
	 */
	public ImageHeader(DataSource dataSource, boolean keepHeader) throws IOException {
		if (!keepHeader) {
			this.flags = dataSource.readInt32();
			short left = dataSource.readShort();
			short top = dataSource.readShort();
			short right = dataSource.readShort();
			short bottom = dataSource.readShort();
			this.bounds = new Rect(left, top, right, bottom);
			this.width = dataSource.readInt32();
			this.inch = dataSource.readUInt16();
			this.height = dataSource.readInt32();
			this.reserved5 = dataSource.readInt32();
			this.size = dataSource.readInt32();
		} else {
			this.bounds = new Rect(0, 0, 0, 0);
			this.size = -1;
		}
		this.reserved1 = dataSource.readInt32();
		this.reserved2 = dataSource.readInt32();
		this.reserved3 = dataSource.readInt32();
		this.reserved4 = dataSource.readInt32();
		this.checksum = dataSource.readUInt16();
		dataSource.readWord();

		if (this.size > 9) {
			for (int j = 0; j < this.size - 9; ++j) {
				dataSource.readInt32();
			}
		}
	}

	/**
	 * Gets the image bounds.
	 */
	@Override
	public final Rect getBounds() {
		return this.bounds;
	}

	/**
	 * Gets the width.
	 */
	@Override
	public final int getWidth() {
		return this.width;
	}
}
