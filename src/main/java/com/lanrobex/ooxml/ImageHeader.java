package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.io.IOException;

/**
 * An image header.
 */
public final class ImageHeader implements MetafileHeader {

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
		// The file's first four bytes (the placeable key, or the header's type and size) are read
		// by MetafileDecoder.
		if (!keepHeader) {
			this.flags = dataSource.readUInt16(); // HWmf
			short left = dataSource.readInt16();
			short top = dataSource.readInt16();
			short right = dataSource.readInt16();
			short bottom = dataSource.readInt16();
			this.bounds = new Rect(left, top, right, bottom);
			this.width = this.bounds.width();
			this.height = this.bounds.height();
			this.inch = dataSource.readUInt16();
			this.reserved5 = dataSource.readInt32();
			this.checksum = dataSource.readUInt16();
			dataSource.readUInt16(); // META_HEADER type
			this.reserved1 = dataSource.readUInt16(); // header size in words
		} else {
			this.bounds = new Rect(0, 0, 0, 0);
			this.reserved1 = 9;
		}
		dataSource.readUInt16(); // version
		this.size = dataSource.readInt32(); // file size in words
		this.reserved2 = dataSource.readUInt16(); // number of objects
		this.reserved3 = dataSource.readInt32(); // largest record
		this.reserved4 = dataSource.readUInt16(); // number of members

		for (int j = 9; j < this.reserved1; ++j) {
			dataSource.readUInt16();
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
	public final int getUnitsPerInch() {
		return this.inch;
	}

	@Override
	public final int getWidth() {
		return this.width;
	}
}
