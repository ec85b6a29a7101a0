package com.lanrobex.ooxml;

/** OfficeArtFSPGR (0xF009): the coordinate rectangle of a group's children. */
public class FspgrRecord extends OfficeArtRecord {
	public int getLeft() {
		return ByteReader.readInt(body, 0);
	}
	public int getTop() {
		return ByteReader.readInt(body, 4);
	}
	public int getRight() {
		return ByteReader.readInt(body, 8);
	}
	public int getBottom() {
		return ByteReader.readInt(body, 12);
	}

	/** Sets the rectangle (left, top, right, bottom) the record is written with. */
	public void setBounds(int left, int top, int right, int bottom) {
		options = 0x0001;
		recordType = (short) 0xF009;
		length = 16;
		body = new byte[16];
		ByteReader.writeInt(body, 0, left);
		ByteReader.writeInt(body, 4, top);
		ByteReader.writeInt(body, 8, right);
		ByteReader.writeInt(body, 12, bottom);
	}
}
