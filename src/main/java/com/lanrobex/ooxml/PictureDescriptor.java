package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * The picture descriptor (PICF) before the OfficeArt records of an inline picture in the data
 * stream: sizes, metafile mode, goal size and scale, borders.
 */
public class PictureDescriptor {
	public PictureBorder effectStyleRef;
	public PictureBorder fillStyleRef;
	public PictureBorder firstBorder;
	public PictureBorder fontStyleRef;
	public PictureBorder fourthBorder;
	/** cbHeader: the size of this descriptor, 0x44. */
	public int headerSize;
	/** dyaGoal: the height in twips. */
	public int height;
	public int left;
	public int length;
	public PictureBorder lineStyleRef;
	/** mx, my: the scale in thousandths. */
	public int scaleX;
	public int scaleY;
	public PictureBorder secondBorder;
	public PictureBorder thirdBorder;
	public int top;
	/** lcb: the size of the descriptor and the records that follow. */
	public int totalSize;
	/** mfpf.mm: 0x64 for shapes, 0x66 for a shape file with a name. */
	public int type;
	/** dxaGoal: the width in twips. */
	public int width;

	public PictureDescriptor() {
	}
	/** Reads the descriptor at the reader's position. */
	public PictureDescriptor(DataReader in) throws IOException {
		// DataReader's readInt32 reads an unsigned 16-bit value (its readUnsignedShort one byte).
		totalSize = in.readInt();
		headerSize = in.readInt32();
		type = in.readShort();
		in.readBytes(6 + 14); // extents, metafile handle, window rectangle
		width = in.readShort();
		height = in.readShort();
		scaleX = in.readInt32();
		scaleY = in.readInt32();
		in.readBytes(8 + 2); // cropping, flags
		firstBorder = PictureBorder.read(in);
		secondBorder = PictureBorder.read(in);
		thirdBorder = PictureBorder.read(in);
		fourthBorder = PictureBorder.read(in);
	}
}
