package com.lanrobex.ooxml;

/** The placeholder of a slide shape (OEPlaceholderAtom, MS-PPT 2.5.16): its position, type (PlaceholderEnum) and size. */
public class PlaceholderAtom extends RecordItem {
	public PlaceholderAtom(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** The placeholder's size (PlaceholderSize: 0 full, 1 half, 2 quarter). */
	public Object getAlign() {
		return body.length > 5 ? body[5] & 0xFF : 0;
	}

	/** The position of the placeholder among those of its slide. */
	public int getIndex() {
		return readInt(0);
	}

	/** The type of the placeholder (PlaceholderEnum). */
	public int getType() {
		return body.length > 4 ? body[4] & 0xFF : 0;
	}
}
