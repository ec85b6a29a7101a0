package com.lanrobex.ooxml;

/** OfficeArtFSPGR (0xF009): the coordinate rectangle of a group's children. */
public class ShapeClientAnchor extends ElementBase2 {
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
