package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TileInfo extends ElementHandler {
	public String alignment;
	public String flip;
	public Object offsetX;
	public Object offsetY;
	public int scaleX;
	public int scaleY;
	public TileInfo() {
		
	}
	public TileInfo(EnumProperty2 p0, EnumProperty2 p1, Percentage p2, Percentage p3, Measure p4, Measure p5) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
