package com.lanrobex.ooxml;

/**
 * The client anchor of a slide shape (OfficeArtClientAnchor of a presentation): its rectangle in
 * master units, top, left, right, bottom as 16-bit values (8 bytes) or 32-bit ones (16 bytes).
 */
public class ClientAnchor extends FspgrRecord {
	private int value(int index) {
		return body.length >= 16 ? ByteReader.readInt(body, 4 * index) : body.length >= 8 ? ByteReader.readShort(body, 2 * index) : 0;
	}

	@Override
	public int getTop() {
		return value(0);
	}

	@Override
	public int getLeft() {
		return value(1);
	}

	@Override
	public int getRight() {
		return value(2);
	}

	@Override
	public int getBottom() {
		return value(3);
	}
}
