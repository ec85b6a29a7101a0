package com.lanrobex.ooxml;

/** OfficeArtChildAnchor (0xF00F): a child shape's rectangle in its group's coordinates. */
public class ShapeRecord2 extends ElementBase2 {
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
}
