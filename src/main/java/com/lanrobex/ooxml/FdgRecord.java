package com.lanrobex.ooxml;

/** OfficeArtFDG (0xF008): the number of shapes of a drawing and its last shape id. */
public class FdgRecord extends OfficeArtRecord {
	private int value(int index, int value) {
		if (body == null || body.length < 8) {
			body = new byte[8];
			length = 8;
		}
		ByteReader.writeInt(body, index, value);
		return value;
	}
	public void setShapeCount(int count) {
		value(0, count);
	}
	public void setLastShapeId(int id) {
		value(4, id);
	}
}
